/*
 * Result with a message getter and a public site field.
 */
package com.landeza.car.entitys;

/**
 * 会员信息接口的结果：message 不为空时为提示，site 不为空时可以预约
 */
public class Member {

	private String message;
	public String site;

	public String getMessage() {
		return message;
	}
}
