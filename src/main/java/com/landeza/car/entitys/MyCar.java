package com.landeza.car.entitys;

import java.io.Serializable;

public class MyCar implements Serializable
{
	public String id;
	public String carID; // car
	public String plateNo; // 车牌号
	/**
	 * Mileage is text here, unlike the int in MemberCar.
	 */
	public String mileage; // 行驶里程
	public String brandPingYing; // 品牌的拼音
	public int isDefaultCar;
	/**
	 * MyCar$Dictionary and MyCar$CarModel are not Serializable, so serializing a MyCar with either
	 * set fails.
	 */
	public MyCar$Dictionary category;
	public MyCar$CarModel model; // 车型id 车型名称
	public Created created;
	public Created purchase;

	public MyCar()
	{
		super();
	}

	/**
	 * Stores each argument reference as given, nulls included.
	 */
	public MyCar(String id, String carID, String plateNo, String mileage,
			String brandPingYing, int isDefaultCar,
			MyCar$Dictionary category, MyCar$CarModel model, Created created,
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

}
