/*
 * Serializable maintenance history. rows are individual records with date, mileage, expense and
 * status, and detail links entries to a Part, whose type is an Insurer value and which carries its
 * own mileage.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 维护信息
 */
public class MaintenanceInfo implements Serializable {
	public List<Info> rows;
	public List<Detail> detail;

	public class Info implements Serializable {
		public String id;
		public Created outDate;
		public int mileage;
		public String status;
		public String remark;
		public float expense;
		public String score;
		public String dataType;
		public String isRed;
		public String voucherUrl;
	}

	public class Detail implements Serializable {
		public String id;
		public Part part;

	}

	public class Part implements Serializable {
		public String id;
		public Insurer type;
		public int mileage;
	}
}
