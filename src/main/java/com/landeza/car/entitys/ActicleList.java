/*
 * Holds one page of Article objects; the list is null until it is filled.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 文章列表的一页
 */
public class ActicleList {

	private List<Article> articles;

	public List<Article> getArticles() {
		return articles;
	}
}
