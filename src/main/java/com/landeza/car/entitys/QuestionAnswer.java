package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswer extends BaseBean implements Serializable{
	public String questionId;//问答信息的Id
	public String images;//问答信息的图片
	public String city;
	public int isAdopted;//是否采纳
	public List<QuestionAnswer$AnswerAsk> answerAsk;//追问追答的信息
	public String distance;//距离
	public String answerName;//回答人的名字
	public String answerImg;//回答人的照片
	public String createTime;//创建时间
	public String answerCtx;//回答信息
	public String levelName;//回答Level爵位
	public List<Maintance> maintance;//零件信息列表
	public int isMaintance;//提交保养
	public int occupatType;
	public int isCollector;//判断	是否收藏
	/**
	 * A String, while the other flags in this class are ints.
	 */
	public String isEvaluation;//是否已评论
	/**
	 * Kept separately from the maintance list. Nothing here keeps it equal to the list size.
	 */
	public int maintanceCount;//零件个数
	public int isRecommend;//是否推荐
	public String answerMemberId;//回答人Id

	//零件信息列表
	/**
	 * Serializing one entry also writes its QuestionAnswer and the rest of its list.
	 */
	public class Maintance implements Serializable
	{
		public String partId;//零件Id
		public String partName;//零件名字
	}
}
