/*
 * Button and message texts for a question's dialog box, with a final link to the QuestionAttribute
 * it belongs to, set in the constructor; the class is not Serializable.
 */
package com.landeza.car.entitys;

public class QuestionAttribute$BoxInfo {

	public String summonButton;//召唤帮手的文字
	public String cancelButton;//撤销问题的文字
	public String notAnswerMsg;//未采纳的文字信息
	public String summonMsg;//召唤帮手的文字
	public String cancelMsg;//撤销的文字信息
	final QuestionAttribute outer;

	public QuestionAttribute$BoxInfo(QuestionAttribute questionAttribute)
	{
		super();
		this.outer = questionAttribute;
		
	}
}
