/*
 * Serializable question with its author, content, images, counts and flags, plus an optional
 * recommended Answer that lists its parts. Most fields are read through getters. Among the private
 * fields only isClosed can be changed afterwards, while the public fields can be set directly.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 问题
 */
public class Question implements Serializable {

	private String id;
	private String memberId;
	private String questionCtx;// 问题内容
	/**
	 * Comma-joined, for example "a.jpg,b.jpg" for two images.
	 */
	private String images;// 问题图片，逗号分隔
	private String createTime;
	/**
	 * These flags are ints and read 0 when never set.
	 */
	private int isClosed;// 是否关闭
	private int isAdoptedAnswer;// 是否已采纳答案
	private int isEssence;// 是否精华
	/**
	 * answerNum, mileage and distance are strings and must be parsed before any arithmetic.
	 */
	private String answerNum;// 回答数
	private String questionerImg;// 提问人头像
	private String questionerName;// 提问人名字
	private String carLogo;
	private String buyTime;
	private String mileage;
	private String distance;
	private String spacedTag;
	private String tags;
	public String inviterName;// 邀请人名字
	public int isRecommend;// 是否推荐
	public int isHasMaintance;// 是否有保养建议
	/**
	 * A String, unlike the int flags above.
	 */
	public String isRed;// 是否显示红点
	/**
	 * Null when no answer is included.
	 */
	public Answer answer;// 推荐的回答

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getQuestionCtx() {
		return questionCtx;
	}

	public String getImages() {
		return images;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getIsClosed() {
		return isClosed;
	}

	public void setIsClosed(int isClosed) {
		this.isClosed = isClosed;
	}

	public int getIsAdoptedAnswer() {
		return isAdoptedAnswer;
	}

	public int getIsEssence() {
		return isEssence;
	}

	public String getAnswerNum() {
		return answerNum;
	}

	public String getQuestionerImg() {
		return questionerImg;
	}

	public String getQuestionerName() {
		return questionerName;
	}

	public String getCarLogo() {
		return carLogo;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getMileage() {
		return mileage;
	}

	public String getDistance() {
		return distance;
	}

	public String getSpacedTag() {
		return spacedTag;
	}

	public String getTags() {
		return tags;
	}

	public String getInviterName() {
		return inviterName;
	}

	/**
	 * 问题下展示的回答
	 */
	public static class Answer implements Serializable {
		public String answerCtx;
		public int isAdopted;
		public int maintanceUserNum;// 使用该建议的人数
		/**
		 * Parts the answer uses; null when absent.
		 */
		public List<Maintance> maintance;
	}

	/**
	 * 回答中的零件
	 */
	public static class Maintance implements Serializable {
		public String partId;
		public String partName;
	}
}
