/*
 * The chosen master, with the booked time slot nested as ShopDiscount; neither class is
 * Serializable.
 */
package com.landeza.car.entitys;

/**
 * 预约到的管家和时段
 */
public class DateMaster {

	private String masterId;
	private String masterName;
	private ShopDiscount shopDiscount;// 预约的时段

	public String getMasterId() {
		return masterId;
	}

	public String getMasterName() {
		return masterName;
	}

	public ShopDiscount getShopDiscount() {
		return shopDiscount;
	}

	public static class ShopDiscount {
		private String date;
		/**
		 * In HH:mm:ss, string order matches time order: "09:30:00" sorts before "14:00:00".
		 */
		private String startTime;// HH:mm:ss
		private String endTime;

		public String getDate() {
			return date;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}
}
