package com.landeza.car.entitys;

import java.io.Serializable;

public class MileageReportInfoData$Parts  implements Serializable{

	/**
	 * Set once in the constructor. Serializing a part also writes this whole
	 * MileageReportInfoData.
	 */
	final MileageReportInfoData outer;

	public MileageReportInfoData$Parts(MileageReportInfoData data)
	{
		super();
		this.outer = data;
	}
	public String name;

}
