/*
 * Serializable maintenance or repair order, mostly read through getters with a few public fields.
 * It also carries nested coupon, master and changed-parts beans. Codes such as type, status and
 * category are plain ints, compared against the values noted on each field.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 我的保养/维修订单
 */
public class MineMaintenan implements Serializable {

	private String id;
	private int type;// 2 为预付的保养
	private int status;
	private int subRefundStatus;// 退款状态
	private String shopName;
	private String planDate;
	private String planEndDate;
	/**
	 * expense is an int and cannot hold fractions; payExpense and addWalletPrice are floats.
	 */
	private int expense;
	private float payExpense;// 需补的金额
	/**
	 * An int flag read together with servicePwd; it reads 0 when never set.
	 */
	private int isShowServicePwd;
	private String servicePwd;// 服务密码
	/**
	 * The nested objects and addParts stay null when the data omits them, so check for null before
	 * use.
	 */
	private Pay pay;
	private Master master;
	private List<AddPartsBean> addParts;// 增减的配件
	public int category;// 1 为保养
	public String shopId;
	public float addWalletPrice;// 充值到钱包的金额
	/**
	 * A public int flag like isShowServicePwd; it defaults to 0.
	 */
	public int isShowPayBtn;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public int getSubRefundStatus() {
		return subRefundStatus;
	}

	public String getShopName() {
		return shopName;
	}

	public String getPlanDate() {
		return planDate;
	}

	public String getPlanEndDate() {
		return planEndDate;
	}

	public int getExpense() {
		return expense;
	}

	public float getPayExpense() {
		return payExpense;
	}

	public int getIsShowServicePwd() {
		return isShowServicePwd;
	}

	public String getServicePwd() {
		return servicePwd;
	}

	public Pay getPay() {
		return pay;
	}

	public Master getMaster() {
		return master;
	}

	public List<AddPartsBean> getAddParts() {
		return addParts;
	}

	/**
	 * 订单使用的代金券
	 */
	public static class Pay implements Serializable {
		/**
		 * couponPrice is a string and must be parsed before any arithmetic.
		 */
		private String couponId;
		private String couponCode;
		private String couponPrice;

		public String getCouponId() {
			return couponId;
		}

		public String getCouponCode() {
			return couponCode;
		}

		public String getCouponPrice() {
			return couponPrice;
		}
	}

	/**
	 * 服务的管家
	 */
	public static class Master implements Serializable {
		private String name;
		private String logo;

		public String getName() {
			return name;
		}

		public String getLogo() {
			return logo;
		}
	}

	/**
	 * 增加或退掉的配件，partType：0 增，1 退，2 划掉
	 */
	public static class AddPartsBean implements Serializable {
		private String partName;
		private String partPrice;
		private int partType;
		/**
		 * Color value for each changed part, kept as a string.
		 */
		private String rgb;

		public String getPartName() {
			return partName;
		}

		public String getPartPrice() {
			return partPrice;
		}

		public int getPartType() {
			return partType;
		}

		public String getRgb() {
			return rgb;
		}
	}
}
