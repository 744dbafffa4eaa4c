/*
 * Serializable result of a car check. It groups a message, the module order and four nested
 * sections: maintenance forecast, valuation, suggested reading and fine notice. The nested beans
 * are static and Serializable too, so the whole tree can be passed as one object. A section
 * missing from the data stays null, so each getter can return null.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 爱车检测结果
 */
public class CheckCarInfo implements Serializable {

	private String evaluatingMsg;// 评估文本
	private String order;// 各模块的顺序，逗号分隔
	private MaintenanceBean maintenance;// 维保
	private CarEvaluatBean carEvaluat;// 估价
	private GuessBean guess;// 猜你想看
	private FineBean fine;// 违章
	public String partPriceInfo;

	public String getEvaluatingMsg() {
		return evaluatingMsg;
	}

	public String getOrder() {
		return order;
	}

	public MaintenanceBean getMaintenance() {
		return maintenance;
	}

	public CarEvaluatBean getCarEvaluat() {
		return carEvaluat;
	}

	public GuessBean getGuess() {
		return guess;
	}

	public FineBean getFine() {
		return fine;
	}

	public static class MaintenanceBean implements Serializable {
		private float velocity;
		private int roadStatus;
		private int conditonStatus;
		/**
		 * nextMinMileage and nextMaxMileage give the mileage window for the next service;
		 * nextMinDate and nextMaxDate below give the matching date window.
		 */
		private int nextMinMileage;
		private int nextMaxMileage;
		private String nextMinDate;
		private String nextMaxDate;
		private List<NextPartsBean> nextParts;// 待保养的配件
		private List<EngineerPartsBean> engineerParts;// 待消耗的零件
		/**
		 * These flags are ints rather than booleans; an int field reads 0 when it was never set.
		 */
		public int isAlreadyMaint;// 是否已保养
		public int maintTime;// 保养次数
		public String conditionContent1;
		public String conditionContent2;
		public String conditionContent3;
		/**
		 * Add a leading '#' before passing this to a parser such as Color.parseColor, which
		 * expects one.
		 */
		public String conditionColor;// 不带 # 的颜色值

		public float getVelocity() {
			return velocity;
		}

		public int getRoadStatus() {
			return roadStatus;
		}

		public int getConditonStatus() {
			return conditonStatus;
		}

		public int getNextMinMileage() {
			return nextMinMileage;
		}

		public int getNextMaxMileage() {
			return nextMaxMileage;
		}

		public String getNextMinDate() {
			return nextMinDate;
		}

		public String getNextMaxDate() {
			return nextMaxDate;
		}

		public List<NextPartsBean> getNextParts() {
			return nextParts;
		}

		public List<EngineerPartsBean> getEngineerParts() {
			return engineerParts;
		}

		public static class NextPartsBean implements Serializable {
			public String id;
			private String name;

			public String getName() {
				return name;
			}
		}

		public static class EngineerPartsBean implements Serializable {
			private String name;

			public String getName() {
				return name;
			}
		}
	}

	public static class CarEvaluatBean implements Serializable {
		/**
		 * Both prices are floats and read 0 if they were never set.
		 */
		private float evaluatePrice;// 估价
		private float sameCarPrice;// 同款车市场价

		public float getEvaluatePrice() {
			return evaluatePrice;
		}

		public float getSameCarPrice() {
			return sameCarPrice;
		}
	}

	public static class GuessBean implements Serializable {
		private List<GuessListBean> guessList;

		public List<GuessListBean> getGuessList() {
			return guessList;
		}

		/**
		 * Unlike the other beans in this file, title and url can be changed after parsing through
		 * their setters.
		 */
		public static class GuessListBean implements Serializable {
			public String id;
			private String title;
			private String url;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}
	}

	public static class FineBean implements Serializable {
		/**
		 * A type never set stays 0, which falls outside both documented ranges.
		 */
		private int type;// 1 提醒，2-4 违章
		private String msg;

		public int getType() {
			return type;
		}

		public String getMsg() {
			return msg;
		}
	}
}
