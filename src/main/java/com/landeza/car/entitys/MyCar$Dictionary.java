package com.landeza.car.entitys;

/**
 * Not Serializable, although MyCar holds it in a field of a Serializable class.
 */
public class MyCar$Dictionary
{
	public String id;
	public String name;
	final MyCar outer;

	public MyCar$Dictionary(MyCar car)
	{
		outer = car;
	}
}
