/*
 * A car's setup for automatic violation queries: plate, engine and class numbers, a brand image
 * and the cities to check, all read-only through getters.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 自动查违章的车辆配置
 */
public class ViolationAutoConfig implements Serializable {

	private String carId;
	private String plateno;
	private String engineno;
	private String classno;
	private String imgCarBrand;// 品牌图片
	private List<CitysEntity> citys;

	public String getCarId() {
		return carId;
	}

	public String getPlateno() {
		return plateno;
	}

	public String getEngineno() {
		return engineno;
	}

	public String getClassno() {
		return classno;
	}

	public String getImgCarBrand() {
		return imgCarBrand;
	}

	public List<CitysEntity> getCitys() {
		return citys;
	}

	/**
	 * Unlike ViolationAreas.CitysEntity, this city carries a code and has no checked flag.
	 */
	public static class CitysEntity implements Serializable {
		private String cityName;
		private String cityCode;

		public String getCityName() {
			return cityName;
		}

		public String getCityCode() {
			return cityCode;
		}
	}
}
