/*
 * Serializable follow-up ask or answer in a question thread, with every value stored as a string.
 * Its final outer link means serializing it also writes the owning QuestionAnswer.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class QuestionAnswer$AnswerAsk implements Serializable{
	public String createTime;//时间
	public String answerAskId;//追问追答的Id
	public String askName;//发布者名字
	public String askImg;//发布者的图片
	public String isRead;
	public String askCtx;//发布的内容
	
	final QuestionAnswer outer;

	public QuestionAnswer$AnswerAsk(QuestionAnswer answer)
	{
		super();
		this.outer = answer;
	}
	
}
