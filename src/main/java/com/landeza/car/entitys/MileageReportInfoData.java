/*
 * Serializable entry of a mileage report carrying a link, type, date and mileage ranges, question
 * text and a KeyValue parts list. The nested Parts holds a name plus a final link to the report it
 * was built for, and that link is serialized with it.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class MileageReportInfoData  implements Serializable{

	/**
	 *url 是链接地址
	 *from 是类型
	 */
	public int isForce;
	public String url;
	public String questionId;
	public String questionCtx;
	public String maxDate;
	public String minDate;
	public int type;
	public int from;
	public int days;
	public String maintenanceTime;
	public int maxMileage;
	public int minMileage;
	public String questionPartMaser;
	
	public List<KeyValue> parts;
	

	public static class Parts  implements Serializable{

		final MileageReportInfoData outer;

		public Parts(MileageReportInfoData data)
		{
			super();
			this.outer = data;
		}
		public String name;

	}
}
