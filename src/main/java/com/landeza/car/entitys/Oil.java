package com.landeza.car.entitys;

import java.util.List;

/**
 * 加油管理油号和油价列表
 */
public class Oil
{
	/**
	 * Price is text here, while OilDetail keeps price as a float.
	 */
	public String price;
	public List<Info> rows;

	/**
	 * An inner class: each Info keeps the Oil it was created in.
	 */
	public class Info
	{
		public String id;
		public String name;
		public String pinyin;
		public String value;
		public String version;
	}
}
