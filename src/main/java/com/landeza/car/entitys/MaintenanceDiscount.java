/*
 * One master's slots for a day. Each ShopTimeDiscountListBean holds its start and end times, a
 * full flag and a list of DisBean discounts, each with a label and a color.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 管家某天各时段的折扣
 */
public class MaintenanceDiscount {

	private String masterId;
	private String masterName;
	private List<ShopTimeDiscountListBean> shopTimeDiscountList;

	public String getMasterId() {
		return masterId;
	}

	public String getMasterName() {
		return masterName;
	}

	public List<ShopTimeDiscountListBean> getShopTimeDiscountList() {
		return shopTimeDiscountList;
	}

	/**
	 * 一个时段，startTime、endTime 为 HH:mm:ss
	 */
	public static class ShopTimeDiscountListBean {
		private String startTime;
		private String endTime;
		/**
		 * An int flag rather than a boolean; it reads 0 when never set.
		 */
		private int isFull;// 是否已约满
		private List<DisBean> dis;

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public int getIsFull() {
			return isFull;
		}

		public List<DisBean> getDis() {
			return dis;
		}

		/**
		 * 时段的折扣
		 */
		public static class DisBean {
			/**
			 * Counts tenths of the price: 10 is full price, so 8 would mean 8/10 of it.
			 */
			private int discount;// 折数，10 为不打折
			private String str;
			private String rgb;

			public int getDiscount() {
				return discount;
			}

			public String getStr() {
				return str;
			}

			public String getRgb() {
				return rgb;
			}
		}
	}
}
