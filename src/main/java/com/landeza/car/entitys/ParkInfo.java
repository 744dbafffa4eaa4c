package com.landeza.car.entitys;

import java.util.List;

public class ParkInfo
{
	/**
	 * Each row is an Info linked to the ParkInfo it was created in.
	 */
	public List<Info> rows;

	public class Info
	{
		public String id;
		public Created created;
		public Add address;
		/**
		 * Expense is a float, so cent amounts may not be exact.
		 */
		public float expense;
	}
}
