/*
 * One review in a shop's review list, read through getters, with content, comma-separated images,
 * a star score and the replying master.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 评价，end 为 true 的一条是列表末尾的“没有更多”
 */
public class StoreEvaluation implements Serializable {

	private String memberId;
	private String memberName;
	private String memberLogo;
	private String content;
	private String images;// 逗号分隔的图片
	private String createTime;
	private int score;// 星级
	private String masterId;
	private String masterName;// 回复的管家
	private boolean end;

	/**
	 * The only constructor, and it sets just end, so on an item built here every other getter
	 * returns null or 0.
	 */
	public StoreEvaluation(boolean end) {
		this.end = end;
	}

	public boolean isEnd() {
		return end;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberLogo() {
		return memberLogo;
	}

	public String getContent() {
		return content;
	}

	public String getImages() {
		return images;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getScore() {
		return score;
	}

	public String getMasterId() {
		return masterId;
	}

	public String getMasterName() {
		return masterName;
	}
}
