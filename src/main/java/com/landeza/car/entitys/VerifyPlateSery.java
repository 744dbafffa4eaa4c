/*
 * Result of checking a plate, read-only through getters: the car id, purchase time and mileage as
 * strings. It also holds three separate text fields used for binding hints.
 */
package com.landeza.car.entitys;

/**
 * 车牌校验结果：车牌已绑定其他车时 carBindingCont1、carBindingCont2 不为空
 */
public class VerifyPlateSery {

	private String id;// 车辆id
	private String buyTime;
	private String mileage;
	private String carBindingCont;// 提示文字
	private String carBindingCont1;
	private String carBindingCont2;

	public String getId() {
		return id;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getMileage() {
		return mileage;
	}

	public String getCarBindingCont() {
		return carBindingCont;
	}

	public String getCarBindingCont1() {
		return carBindingCont1;
	}

	public String getCarBindingCont2() {
		return carBindingCont2;
	}
}
