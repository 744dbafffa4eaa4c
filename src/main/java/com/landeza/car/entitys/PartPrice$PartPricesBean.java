package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class PartPrice$PartPricesBean implements Serializable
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
	final PartPrice outer;

	public PartPrice$PartPricesBean(PartPrice price)
	{
		super();
		// Both flags start at 0, which is also the int default. Any other value has to be set
		// after construction.
		isSelect = 0;
		isCheck = 0;
		this.outer = price;
	}

}
