package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class PartPrice implements Serializable
{
	public float beforDiscountPrice;
	public float totalNowPriceNoDiscount;
	public int noPriceCount;
	public PartPrice$WorkPriceBean workPrice;
	public List<PartPrice$PartPricesBean> partPrices;
	public float totalNowPrice;
	public float totalOrgPrice;
	public float workNowPrice;
	/**
	 * noPriceParts and noPriceCount are separate fields. Nothing here keeps the count equal to the
	 * array length.
	 */
	public String[] noPriceParts;

}
