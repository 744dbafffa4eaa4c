/*
 * Holds a list of records, each with an id, expense, version, two Insurer references and Created
 * values for begin, end and creation.
 */
package com.landeza.car.entitys;

import java.util.List;

public class InstanceInfo {
	public List<Info> rows;
	public class Info{
		public Insurer insurer;
		public String id;
		public String dataType;
		public Created end;
		public Created begin;
		public float expense;
		public Insurer type;
		public Created created;
		public int version;
	}
}
