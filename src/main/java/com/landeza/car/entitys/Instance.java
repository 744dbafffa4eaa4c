/*
 * Holds two lists of id and name pairs, rows and type.
 */
package com.landeza.car.entitys;

import java.util.List;

public class Instance {
	public List<Info> rows;
	public List<Info> type;
	public class Info{
		public String id;
		public String name;
	}
}
