package com.landeza.car.entitys;

import java.util.List;

public class NewsData
{
	public int count;
	public List<NewsData$NewsInfo> list;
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
	
}
