/*
 * Holds a third-party login's user as four public strings; the constructor takes them in the order
 * name, id, iconUrl, type.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 第三方登录得到的用户，type：2 微博，3 微信，4 QQ
 */
public class ThirdData implements Serializable {

	public String name;
	public String id;// 第三方 uid
	public String iconUrl;
	public String type;

	public ThirdData(String name, String id, String iconUrl, String type) {
		this.name = name;
		this.id = id;
		this.iconUrl = iconUrl;
		this.type = type;
	}
}
