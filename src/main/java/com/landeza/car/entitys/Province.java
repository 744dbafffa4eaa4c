package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable
{
	public String province_code;
	public String province;
	/**
	 * Each city keeps the Province it was created in and is serialized along with it.
	 */
	public List<Citys> citys;

	/**
	 * Serializing one city also writes its Province and every sibling city in citys.
	 */
	public class Citys implements Serializable
	{
		public String city_code;
		public String city_name;
		public int registno;
		public int regist;
		public int engineno;
		public String abbr;
		public int engine;
		public int classa;
		public int classno;
	}
}
