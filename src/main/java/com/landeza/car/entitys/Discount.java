/*
 * Discount entry with a title, a link and a public banner image field.
 */
package com.landeza.car.entitys;

/**
 * 优惠活动
 */
public class Discount {

	private String title;
	private String url;
	public String banner;// 横幅图片

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
