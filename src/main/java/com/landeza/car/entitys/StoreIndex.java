/*
 * Shop detail read through getters: name, address, hours, score, order count, coordinates and its
 * activity list. Only lat and lng are doubles, and reserveEnable alone is a public field with no
 * getter.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 门店详情
 */
public class StoreIndex implements Serializable {

	private String id;
	private String name;
	/**
	 * Check for the "0" value before splitting on commas, or a single image path "0" comes out.
	 */
	private String images;// 逗号分隔的图片，"0" 为没有
	private String address;
	private String distance;
	private String businessHours;// 营业时间
	private String score;
	private String orderCount;// 订单数
	private double lat;
	private double lng;
	private List<StoreActivity> activity;// 门店活动
	public String reserveEnable;// "1" 为可以预约

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImages() {
		return images;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public String getScore() {
		return score;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public List<StoreActivity> getActivity() {
		return activity;
	}
}
