/*
 * A voucher list with a total count. CouponDraw is a non-static inner class, while SalePerson and
 * Shop are static nested ones.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券列表
 */
public class Vouchers implements Serializable {

	public int rowNum;// 总数
	public List<CouponDraw> couponDraw;

	/**
	 * 领到的一张代金券
	 */
	public class CouponDraw implements Serializable {
		public String id;
		public String exchangeCode;// 兑换码
		public String status;// 0 可用，3 已过期
		public boolean useAllArea;// 全国通用
		public Coupon coupon;
		public Created expireTime;// 过期时间
		/**
		 * The issuing shop is reached through salePerson.shop, which holds only its id and name.
		 */
		public SalePerson salePerson;// 发券的门店顾问
	}

	public static class SalePerson implements Serializable {
		public Shop shop;
	}

	public static class Shop implements Serializable {
		public String id;
		public String name;
	}
}
