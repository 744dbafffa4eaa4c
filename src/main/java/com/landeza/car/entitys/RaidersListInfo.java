/*
 * Serializable article reference with an exclusivity flag, id, url and title, plus an isShow flag
 * set to false on every new instance.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class RaidersListInfo implements Serializable{

	public int isExclusive;
	public String articleId;
	public String url;
	public String title;
	public boolean isShow = false;

}
