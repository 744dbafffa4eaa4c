/*
 * Serializable wrapper pairing the car's current mileage with its list of MileageReportInfoData
 * entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 里程保养reportinfoData
 */
public class MileageReprotData implements Serializable{
	
	public int currentMileage;
	
	public List<MileageReportInfoData> reports;

}
