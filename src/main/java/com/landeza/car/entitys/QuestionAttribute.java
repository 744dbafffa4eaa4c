package com.landeza.car.entitys;

public class QuestionAttribute {

	public int answerNum;
	//服务是否过期
	public int isOver24;
	//问题是否关闭
	public int isClosed;
	public int identity;
	//提交保养选项否存在
	public int isMaintancePart;
	//采纳回答
	public int isAdoptedAnswer;
	//召唤帮手
	public int isSummon;
	//是否收藏
	public int isCollect;
	//召唤帮手的按钮
	public int isSummonOver24;
	/**
	 * Holds the button and message texts. It starts null.
	 */
	public QuestionAttribute$BoxInfo boxInfo;//按钮参数
}
