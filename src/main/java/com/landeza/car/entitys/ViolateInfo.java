/*
 * A set of violation records whose inner Info rows carry time, place, description, fine as float,
 * points as int and a status kept as a string.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 违章记录
 */
public class ViolateInfo {

	public List<Info> rows;

	public class Info {
		public String id;
		public Created created;
		public Add address;
		public String description;
		public String code;
		public String remark;
		public float expense;
		public int score;
		public String status;// 1 已处理
	}
}
