/*
 * Violation query result: a row count and a Result wrapping the list of Lis records, whose money
 * and fen are strings and handled and isaccount ints.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询结果
 */
public class VoilateResult implements Serializable {

	public int rows;
	public Result result;

	public static class Result implements Serializable {
		public List<Lis> lists;
	}

	/**
	 * 一条违章记录
	 */
	public static class Lis implements Serializable {
		public String date;
		public String area;
		public String act;
		public String code;
		public String money;
		public String fen;
		public int handled;// 0 未处理
		public int isaccount;// 是否已记账
	}
}
