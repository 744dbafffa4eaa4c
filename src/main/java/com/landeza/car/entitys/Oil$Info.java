package com.landeza.car.entitys;

public class Oil$Info
{
	public String id;
	public String name;
	public String pinyin;
	public String value;
	public String version;
	/**
	 * The only constructor takes an Oil, which is stored as given, even null.
	 */
	final Oil outer;

	public Oil$Info(Oil oil)
	{
		outer = oil;
	}
}
