/*
 * Serializable holder of engine number, chassis number and plate strings, the same three values
 * MemberCar stores under matching names.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class OCRData implements Serializable
{
	/**
	 * 发动机号
	 */
	public String userEngineno;
	/**
	 * 车架号
	 */
	public String userChassisno;
	/**
	 * 车牌
	 */
	public String plate;
	
}
