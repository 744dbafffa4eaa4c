/*
 * Serializable price breakdown holding totals before and after discount, labour price, a count and
 * array of unpriced parts, and a list of PartPricesBean entries, one per part.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class PartPrice implements Serializable
{
	public float beforDiscountPrice;
	public float totalNowPriceNoDiscount;
	public int noPriceCount;
	public PartPrice$WorkPriceBean workPrice;
	public List<PartPricesBean> partPrices;
	public float totalNowPrice;
	public float totalOrgPrice;
	public float workNowPrice;
	public String[] noPriceParts;

	/**
	 * As an inner class, each PartPricesBean holds an implicit reference to its PartPrice, so
	 * serializing one element writes the whole PartPrice too. The constructor sets isSelect and
	 * isCheck to 0 explicitly.
	 */
	public class PartPricesBean implements Serializable
	{
		/**
		 * 是否被选中
		 */
		public int isSelect;
		/**
		 * 是否能算出来
		 */
		public int isCheck;
	
		public int isCanCancel;
		public String partId;
		public String partName;
		public String partCode;
		public float materielPrice;
		public float materielPayPrice;
		public String materielId;
		/**
		 * 一个部位，可能有好几个零件材料的情况，列出来。
		 */
		public List<MaterielList> materielList;

		public PartPricesBean()
		{
			super();
			isSelect = 0;
			isCheck = 0;
		}
	}
}
