/*
 * Repair record of mileage, total expense, remark, data type and a Created out date.
 */
package com.landeza.car.entitys;

public class RepairInfo 
{
	public int mileage;
	/**
	 * 总的支出
	 */
	public float expense;
	public Created outDate;
	public String remark;
	public String dataType;
	
}
