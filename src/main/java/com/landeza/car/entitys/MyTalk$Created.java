package com.landeza.car.entitys;

import java.io.Serializable;

public class MyTalk$Created implements Serializable
{
	public String time;
	/**
	 * Serialized with this object. Java serialization handles the cycle back to the parent.
	 */
	final MyTalk outer;
	
	public MyTalk$Created(MyTalk talk)
	{
		outer = talk;
	}
}
