/*
 * Serializable monthly fuel totals with the same fields as OilYearData, but with a month label in
 * place of a year.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 每个月的油耗数据
 */
public class OilYearListData implements Serializable{
	public float avgPrice;
	public int totalMileage;
	public float totalVolume;
	public float totalExpense;
	public String month;
}
