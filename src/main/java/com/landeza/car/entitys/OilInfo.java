package com.landeza.car.entitys;

import java.util.List;

public class OilInfo
{
	/**
	 * Each row is an Info that points to an Oil.Info grade.
	 */
	public List<Info> rows;

	public class Info
	{
		/**
		 * id
		 */
		public String id;
		public String version;
		/**
		 * 油
		 */
		public Oil.Info oil;
		/**
		 * volume is an int, so it holds whole litres only. Prices and expense are float.
		 */
		public float prices;
		/**
		 * 油费
		 */
		public float expense;
		/**
		 * 升数
		 */
		public int volume;
		/**
		 * 里程
		 */
		public int mileage;
		public int mpg;
		/**
		 *加油站 
		 */
		public String station;
		/**
		 * 是否加满
		 */
		public boolean isFull;
		/**
		 * A plain boolean field, read directly rather than through a method.
		 */
		public boolean isEmpty;
		public Created created;
	}
}
