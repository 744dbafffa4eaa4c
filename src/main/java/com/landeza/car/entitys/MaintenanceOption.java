/*
 * Serializable question record for a shop visit; every field, including mileage, is a string.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class MaintenanceOption implements Serializable{
	/** 问题ID*/
	public String questionId;
	/** 问题类型*/
	public String type;
	/** 问题描述*/
	public String questionCtx;
	/** 到店时的里程*/
	public String mileage;
	/** 到店时事项*/
	public String maintance;

}
