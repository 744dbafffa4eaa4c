/*
 * A master shown on a shop's home page, with level, counts and the shop they belong to. The nested
 * Shop holds its own activity list of Actives, which has the same three fields as StoreActivity
 * but public.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 门店首页的管家
 */
public class StoreMainPage implements Serializable {

	public String id;
	public String name;
	public String logo;
	public String titleLogo;// 身份标签图片
	public String levelName;// 等级：金级、银级、资深
	public String description;
	/**
	 * An int here, while the nested Shop.type is a String.
	 */
	public int type;// 3 为门店
	public int score;
	public String answerNum;// 回答数
	public String adoptNum;// 被采纳数
	public String orderCount;// 订单数
	public int isLast;
	public Shop shop;// 所在门店

	public static class Shop implements Serializable {
		public String id;
		public String name;
		public String type;
		public String distance;
		public List<Actives> activity;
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
