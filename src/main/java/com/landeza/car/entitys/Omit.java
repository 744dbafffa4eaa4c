/*
 * Serializable guess of missed maintenance: a count, the last service date with its display text,
 * and one OmitListBean per missed service. Unlike most entities here, every field of the nested
 * beans has a setter. A screen can therefore tick entries and parts and fill in the expense,
 * remark and voucher before using them.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 小白猜测遗漏的保养记录
 */
public class Omit implements Serializable {

	/**
	 * omitSize is a separate int, not worked out from the size of omitList.
	 */
	private int omitSize;// 遗漏的保养次数
	private String lastDate;// 上次保养日期
	private String lastDateText;
	private List<OmitListBean> omitList;

	public int getOmitSize() {
		return omitSize;
	}

	public String getLastDate() {
		return lastDate;
	}

	public String getLastDateText() {
		return lastDateText;
	}

	public List<OmitListBean> getOmitList() {
		return omitList;
	}

	/**
	 * 一次遗漏的保养
	 */
	public static class OmitListBean implements Serializable {
		/**
		 * The mileage window for the service, as a minimum and a maximum; the date window below
		 * follows the same pattern.
		 */
		private int nextMinMileage;
		private int nextMaxMileage;
		private String nextMinDate;
		private String nextMaxDate;
		/**
		 * These strings are null until set from the data or through a setter.
		 */
		private String expense;// 费用
		private String remark;// 备注
		private String voucherUrl;// 凭证图片
		/**
		 * Selection state; false by default and changed through setChecked.
		 */
		private boolean checked;
		private List<NextPartsBean> nextParts;

		public int getNextMinMileage() {
			return nextMinMileage;
		}

		public void setNextMinMileage(int nextMinMileage) {
			this.nextMinMileage = nextMinMileage;
		}

		public int getNextMaxMileage() {
			return nextMaxMileage;
		}

		public void setNextMaxMileage(int nextMaxMileage) {
			this.nextMaxMileage = nextMaxMileage;
		}

		public String getNextMinDate() {
			return nextMinDate;
		}

		public void setNextMinDate(String nextMinDate) {
			this.nextMinDate = nextMinDate;
		}

		public String getNextMaxDate() {
			return nextMaxDate;
		}

		public void setNextMaxDate(String nextMaxDate) {
			this.nextMaxDate = nextMaxDate;
		}

		public String getExpense() {
			return expense;
		}

		public void setExpense(String expense) {
			this.expense = expense;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getVoucherUrl() {
			return voucherUrl;
		}

		public void setVoucherUrl(String voucherUrl) {
			this.voucherUrl = voucherUrl;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public List<NextPartsBean> getNextParts() {
			return nextParts;
		}

		public void setNextParts(List<NextPartsBean> nextParts) {
			this.nextParts = nextParts;
		}

		/**
		 * 保养的配件
		 */
		public static class NextPartsBean implements Serializable {
			private String id;
			private String name;
			/**
			 * Selection for this part, separate from the entry's own checked flag.
			 */
			private boolean checked;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public boolean isChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}
		}
	}
}
