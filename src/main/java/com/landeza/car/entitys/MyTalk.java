/*
 * Serializable talk item with id, type, catalog, title and content. Inside MyTalk the name Created
 * resolves to the nested class, which keeps a time string and a final link to its MyTalk.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class MyTalk implements Serializable
{
	public String id;
	public int type;
	public int catalog;
	public String title;
	public String content;
	public Created created;

	public static class Created implements Serializable
	{
		public String time;
		final MyTalk outer;

		public Created(MyTalk talk)
		{
			outer = talk;
		}
	}
}
