/*
 * Read-only data for one master found by search: id, name, logo, and adoption and answer counts
 * kept as strings, exposed through getters only.
 */
package com.landeza.car.entitys;

/**
 * 搜索到的管家
 */
public class SearchMasterResult {

	private String id;
	private String name;
	private String logo;
	private String adoptNum;// 被采纳数
	private String answerNum;// 回答数

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getAdoptNum() {
		return adoptNum;
	}

	public String getAnswerNum() {
		return answerNum;
	}
}
