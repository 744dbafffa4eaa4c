/*
 * A shop as a list row, all public fields, where the yes/no flags such as isPayUsable and
 * isAppointment are ints. ShopPro carries the quote for the selected parts, with prices as floats
 * and the unpriced parts named in an array.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表中的门店
 */
public class StoreList implements Serializable {

	public String id;
	public String name;
	public String logo;
	public String address;
	public String distance;
	public int score;
	public String orderCount;// 订单数
	public int isPayUsable;// 是否可以在线支付
	public int isAppointment;// 是否可以预约
	public int isLast;
	public int isDms;
	public ShopPro shopPro;// 门店报价
	public InviteActivity inviteActivity;
	public List<Actives> activity;// 门店活动

	/**
	 * 门店对所选配件的报价
	 */
	public static class ShopPro implements Serializable {
		public float totalPrice;
		public float totalPayPrice;
		/**
		 * This count is sent apart from noPriceParts, and nothing here ties it to that array's
		 * length.
		 */
		public int noPriceCount;// 无报价配件数
		public String[] noPriceParts;
		public String[] masterTags;
	}

	/**
	 * 门店活动
	 */
	public static class Actives implements Serializable {
		public String type;
		public String description;
		public String rgb;
	}
}
