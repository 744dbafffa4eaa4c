package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 在线支付获取的支付内容信息
 */
public class MaintenancePayOnline implements Serializable{

	/** 支付单号*/
	public String payBillNo;
	/** 订单ID*/
	public String id;

}
