/*
 * Member status values as public fields: balance, coupon and points are strings, while insurance
 * and unread counts are ints, plus a Vouchers view.
 */
package com.landeza.car.entitys;

/**
 * 会员状态：余额、代金券、积分、保险、等级和未读消息数
 */
public class Status {

	public String money_total;
	public String coupon;
	public String mccz_jf;// 积分
	public int user_insur_num;// 保单数
	public String member_level;
	public int unread_msg;// 未读消息数
	public Vouchers couponView;
}
