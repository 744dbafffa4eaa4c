/*
 * Serializable entry pairing an id, name and image URL with one RaidersListInfo article.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class RaidersInfo implements  Serializable{
	//车辆—id—name—url(图片)--raidersArticle

	public String id;
	public String name;
	public String imageUrl;
	public RaidersListInfo raidersArticle;//攻略：--isExclusive ---articleId  ----url-----title
}
