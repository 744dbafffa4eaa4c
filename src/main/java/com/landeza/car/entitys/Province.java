package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable
{
	public String province_code;
	public String province;
	/**
	 * Each city keeps the Province passed to its constructor and is serialized along with it.
	 */
	public List<Province$Citys> citys;
}
