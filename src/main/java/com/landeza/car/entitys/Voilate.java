/*
 * One violation query: province, city, car numbers and city code, plus the query time as a long;
 * the constructor takes all seven in field order.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 一次违章查询的车辆和城市
 */
public class Voilate implements Serializable {

	public String proviceName;
	public String CityName;
	public String plateNo;
	public String engineNo;
	public String classNo;
	public String city_code;
	public long time;// 查询时间

	public Voilate(String proviceName, String CityName, String plateNo, String engineNo, String classNo, String city_code, long time) {
		this.proviceName = proviceName;
		this.CityName = CityName;
		this.plateNo = plateNo;
		this.engineNo = engineNo;
		this.classNo = classNo;
		this.city_code = city_code;
		this.time = time;
	}
}
