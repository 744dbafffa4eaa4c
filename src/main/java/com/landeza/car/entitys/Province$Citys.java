package com.landeza.car.entitys;

import java.io.Serializable;

public class Province$Citys implements Serializable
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
	/**
	 * Serializing one city also writes its Province and every sibling city in citys.
	 */
	final Province outer;
	
	public Province$Citys(Province province)
	{
		outer = province;
	}

}
