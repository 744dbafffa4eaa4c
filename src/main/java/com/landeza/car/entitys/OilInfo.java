package com.landeza.car.entitys;

import java.util.List;

public class OilInfo
{
	/**
	 * Each row is an OilInfo$Info that points to an Oil$Info grade.
	 */
	public List<OilInfo$Info> rows;
}
