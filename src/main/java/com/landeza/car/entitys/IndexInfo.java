/*
 * Serializable check summary for the car home page. Status, message and link are read through
 * getters; the maintenance count, its text, part price info and next parts list are public fields.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 爱车首页的检测信息
 */
public class IndexInfo implements Serializable {

	private int status;// 检测状态
	private String evaluatingMsg;// 检测提示
	private String url;
	public int maintTime;// 保养次数
	public String maintTimeContent;
	public String partPriceInfo;
	public List<MainNextParts> nextParts;// 下次保养的配件

	public int getStatus() {
		return status;
	}

	public String getEvaluatingMsg() {
		return evaluatingMsg;
	}

	public String getUrl() {
		return url;
	}
}
