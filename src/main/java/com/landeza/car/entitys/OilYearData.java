/*
 * Serializable yearly fuel summary: a year label, average price, total volume, expense and
 * mileage, plus a list of OilYearListData monthly entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 每个年份的月份油耗数据
 */
public class OilYearData implements Serializable{
	public String year;
	public float avgPrice;
	public float totalVolume;
	public float totalExpense;
	public int totalMileage;
	public List<OilYearListData> list;
}
