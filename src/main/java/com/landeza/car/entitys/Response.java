package com.landeza.car.entitys;

/**
 * 接口的统一返回：code 为 s_ok 表示成功，msg 为提示，result 为数据
 */
public class Response<T> {

	private String code;
	private String msg;
	private T result;

	public boolean isOK() {
		return "s_ok".equals(code);
	}

	public String getMsg() {
		return msg;
	}

	public T getResult() {
		return result;
	}
}
