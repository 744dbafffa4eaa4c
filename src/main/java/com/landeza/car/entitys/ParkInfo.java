package com.landeza.car.entitys;

import java.util.List;

public class ParkInfo
{
	/**
	 * Each row is a ParkInfo$Info linked to the ParkInfo given to its constructor.
	 */
	public List<ParkInfo$Info> rows;
}
