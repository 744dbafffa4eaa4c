/*
 * A page number plus the violation items of that page.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 违章列表的一页
 */
public class ViolateList {

	public int pageNum;
	public List<ViolateListItemDetail> pageResult;
}
