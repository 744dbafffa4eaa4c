/*
 * Plain fuel entry of id, price and oil name; the no-argument constructor leaves all three at null
 * or 0.
 */
package com.landeza.car.entitys;

/**
 * 加油详细列表bean
 */
public class OilDetail
{
	public String id;
	public float price;
	public String oil;
	public OilDetail(String id, float price, String oil){
		super();
		this.id = id;
		this.price = price;
		this.oil = oil;
	}
	public OilDetail(){};
}
