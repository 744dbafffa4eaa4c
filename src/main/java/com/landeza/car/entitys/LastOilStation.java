/*
 * Serializable station name and refuel time, with latitude and longitude kept as strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class LastOilStation implements Serializable{
	public String station;
	public String lat;
	public String refuelTime;
	public String lng;
	
}
