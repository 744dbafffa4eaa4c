/*
 * A province with its cities, each carrying its own mutable checked flag. Setting the province's
 * flag does not touch its cities' flags, nor the reverse.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 可查违章的省份和城市
 */
public class ViolationAreas implements Serializable {

	private String province;
	private List<CitysEntity> citys;
	private boolean checked;

	public String getProvince() {
		return province;
	}

	public List<CitysEntity> getCitys() {
		return citys;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * City entries are read through getters, and only checked is writable.
	 */
	public static class CitysEntity implements Serializable {
		private String city;
		private boolean checked;

		public String getCity() {
			return city;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
