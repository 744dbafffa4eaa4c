/*
 * Holds the detail of one reservation as public data: contact, mileage, remark, cancellation
 * reason and planned time. Small nested holders name the shop, the car, the serving engineer and
 * the applied coupon. None of it has logic.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 预约单详情
 */
public class ReservationInfo_Info implements Serializable {

	public String status;
	public String name;// 联系人
	public String mobile;
	public String mileage;
	public String remark;
	public String cancelReason;// 取消原因
	public Created planDate;
	public Shop shop;
	public Car car;
	public Engineer engineer;// 服务的技师
	public CouponDraw couponDraw;// 使用的代金券

	public static class Shop implements Serializable {
		public String id;
		public String name;
	}

	public static class Car implements Serializable {
		public String id;
		public String plateNo;
	}

	public static class Engineer implements Serializable {
		public String name;
		public String logo;
	}

	/**
	 * Wraps only the coupon and is a different type from Vouchers.CouponDraw.
	 */
	public static class CouponDraw implements Serializable {
		public Coupon coupon;
	}
}
