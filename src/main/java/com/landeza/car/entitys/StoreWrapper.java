/*
 * Bundles a StoreIndex with its list of Master staff and an int estimated finish time.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 门店详情接口的结果：门店和它的管家，flag 为 1 表示有门店
 */
public class StoreWrapper {

	public StoreIndex shop;
	public List<Master> employees;
	public int estimateFinishTime;// 预计完工时间
	public int flag;
}
