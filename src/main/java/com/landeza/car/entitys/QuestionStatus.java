package com.landeza.car.entitys;

/**
 * Repeats the isClosed, answerNum, isAdoptedAnswer and isCollect names from QuestionAttribute, and
 * adds isEssence.
 */
public class QuestionStatus {
	public int isClosed;//任务是否关闭
	public int answerNum;//回答的个数
	public int isAdoptedAnswer;//是否采纳回答
	public int isCollect;//是否收藏
	public int isEssence;//是否精华问题
}
