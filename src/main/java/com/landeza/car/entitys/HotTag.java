/*
 * Tag entry holding one content string, read-only through getContent.
 */
package com.landeza.car.entitys;

/**
 * 热门搜索标签
 */
public class HotTag {

	private String content;

	public String getContent() {
		return content;
	}
}
