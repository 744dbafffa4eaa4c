/*
 * A plain holder of three string values with no behavior.
 */
package com.landeza.car.entitys;

public class InsuranceCellphone {
	public String bxphone;
	public String isdaoqi;
	public String shangfuPhone;
}
