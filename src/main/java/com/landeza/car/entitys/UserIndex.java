/*
 * A user's home page read through getters: identity, car logo, a tags string and activity counts.
 * The counts are ints here, while SearchMasterResult keeps its answer and adopt counts as strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 用户主页
 */
public class UserIndex implements Serializable {

	private String id;
	private String name;
	private String logo;
	private String carLogo;
	/**
	 * A single String, not a list; any splitting is left to the reader.
	 */
	private String tags;
	private int collectNum;// 收藏数
	private int questionNum;// 提问数
	private int answerNum;// 回答数
	private int adoptNum;// 被采纳数
	private int maintancePartCount;// 保养建议零件数

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getCarLogo() {
		return carLogo;
	}

	public String getTags() {
		return tags;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public int getQuestionNum() {
		return questionNum;
	}

	public int getAnswerNum() {
		return answerNum;
	}

	public int getAdoptNum() {
		return adoptNum;
	}

	public int getMaintancePartCount() {
		return maintancePartCount;
	}
}
