/*
 * Outgoing record of maintenance entries for one car. Callers fill it through setters, then it is
 * serialized whole; getMaints is the only getter.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 提交的保养记录（转成 JSON 作为 maintData 提交）
 */
public class Maints {

	private String carId;
	private List<MaintsBean> maints;

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public List<MaintsBean> getMaints() {
		return maints;
	}

	public void setMaints(List<MaintsBean> maints) {
		this.maints = maints;
	}

	public static class MaintsBean {
		/**
		 * Part ids joined by commas, for example "3,7" for two parts.
		 */
		private String partIds;// 逗号分隔的配件id
		private String date;
		/**
		 * mileage is an int, while expense stays a string and is sent as given.
		 */
		private int mileage;
		private String expense;
		private String remark;
		private String voucherUrl;

		public void setPartIds(String partIds) {
			this.partIds = partIds;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setMileage(int mileage) {
			this.mileage = mileage;
		}

		public void setExpense(String expense) {
			this.expense = expense;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setVoucherUrl(String voucherUrl) {
			this.voucherUrl = voucherUrl;
		}
	}
}
