/*
 * A read-only shop activity made of a type, its description text and a color, each exposed through
 * a getter with no setters.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 门店活动
 */
public class StoreActivity implements Serializable {

	private String type;
	private String description;
	private String rgb;// 不带 # 的颜色值

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public String getRgb() {
		return rgb;
	}
}
