/*
 * One set of toll records; Info is a non-static inner class, so each Info instance is tied to an
 * enclosing TollInfo.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 过路费记录
 */
public class TollInfo {

	public List<Info> rows;

	public class Info {
		public String id;
		public Created created;
		public String start;// 起点
		public String destination;// 终点
		public float expense;
	}
}
