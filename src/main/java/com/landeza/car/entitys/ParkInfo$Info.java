package com.landeza.car.entitys;

public class ParkInfo$Info
{
	public String id;
	public Created created;
	public Add address;
	/**
	 * Expense is a float, so cent amounts may not be exact.
	 */
	public float expense;
	final ParkInfo outer;

	public ParkInfo$Info(ParkInfo info)
	{
		outer = info;
	}
}
