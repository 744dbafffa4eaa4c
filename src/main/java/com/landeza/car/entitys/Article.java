/*
 * Serializable article summary with main and sub titles, a picture and a link. It has getters
 * only, so nothing in this class assigns its fields.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 文章
 */
public class Article implements Serializable {

	private String articleId;
	private String firstTile;// 主标题
	private String secondTitle;// 副标题
	private String pic;
	private String url;

	public String getArticleId() {
		return articleId;
	}

	public String getFirstTile() {
		return firstTile;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}
}
