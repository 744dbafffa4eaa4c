/*
 * Serializable labour price pair, original and current, that keeps a final link to its PartPrice,
 * so serializing it also writes that PartPrice.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 师傅的费用
 */
public class PartPrice$WorkPriceBean implements Serializable
{
	public float workOrgPrice;
	public float workNowPrice;
	public PartPrice$WorkPriceBean(PartPrice price){
		outer = price;
	}
	final PartPrice outer;
}
