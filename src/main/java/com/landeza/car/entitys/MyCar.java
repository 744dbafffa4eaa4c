/*
 * Serializable car record whose category and model are small id and name objects, and whose
 * created and purchase fields share the Created type. Mileage is held here as a string, unlike
 * MemberCar's int.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class MyCar implements Serializable
{
	public String id;
	public String carID; // car
	public String plateNo; // 车牌号
	public String mileage; // 行驶里程
	public String brandPingYing; // 品牌的拼音
	public int isDefaultCar;
	public Dictionary category;
	public CarModel model; // 车型id 车型名称
	public Created created;
	public Created purchase;

	public MyCar()
	{
		super();
	}

	public MyCar(String id, String carID, String plateNo, String mileage,
			String brandPingYing, int isDefaultCar,
			Dictionary category, CarModel model, Created created,
			Created purchase)
	{
		super();
		this.id = id;
		this.carID = carID;
		this.plateNo = plateNo;
		this.mileage = mileage;
		this.brandPingYing = brandPingYing;
		this.isDefaultCar = isDefaultCar;
		this.category = category;
		this.model = model;
		this.created = created;
		this.purchase = purchase;
	}

	/**
	 * Though static, CarModel and Dictionary each keep a final link to the owning MyCar, set only
	 * by their constructor, and that MyCar is serialized together with them.
	 */
	public static class CarModel implements Serializable
	{
		public String id;
		public String name;
		final MyCar outer;

		public CarModel(MyCar car)
		{
			outer = car;
		}
	}

	public static class Dictionary implements Serializable
	{
		public String id;
		public String name;
		final MyCar outer;

		public Dictionary(MyCar car)
		{
			outer = car;
		}
	}
}
