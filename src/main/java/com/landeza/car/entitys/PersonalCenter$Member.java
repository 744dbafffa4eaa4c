package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * Serializes only while outer is null, since PersonalCenter is not Serializable.
 */
public class PersonalCenter$Member implements Serializable
{
	public String name;
	public String logo;
	final PersonalCenter outer;

	public PersonalCenter$Member(PersonalCenter center)
	{
		outer = center;
	}
}
