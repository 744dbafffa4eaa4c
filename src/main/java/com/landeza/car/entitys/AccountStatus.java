/*
 * Serializable record of one bound account. type is a String, so the codes in the class comment
 * arrive as text such as "1", not as numbers. img can be set but has no getter.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 绑定的帐号，type：1 手机，2 微信，3 微博，4 QQ
 */
public class AccountStatus implements Serializable {

	private String type;
	private String account;
	private String name;
	private String img;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
