package com.landeza.car.entitys;

import java.util.List;

public class NewsData
{
	public int count;
	public List<NewsInfo> list;
	/**
	 * Text, not boolean, unlike isShowRedYuanDian below.
	 */
	public String isAddData;
	/**
	 * 总的消息数
	 */
	public int totlaRows;
	/**
	 * 是否显示红点
	 */
	public boolean isShowRedYuanDian;
	

	/**
	 * Not Serializable. Each entry keeps the NewsData it was created in.
	 */
	public class NewsInfo
	{
		public String id;
		public String text;
		public String paramValue;
		public int status;
		public String url;
		public Created created;
	}
}
