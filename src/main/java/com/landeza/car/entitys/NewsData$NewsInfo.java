package com.landeza.car.entitys;

/**
 * Not Serializable. Each entry keeps the NewsData given to its constructor.
 */
public class NewsData$NewsInfo
{
	public String id;
	public String text;
	public String paramValue;
	public int status;
	public String url;
	public Created created;
	final  NewsData outer;
	public NewsData$NewsInfo(NewsData data)
	{
		super();
		outer = data;
	}
	
}
