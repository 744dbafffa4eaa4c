package com.landeza.car.entitys;

import java.io.Serializable;

//零件信息列表
public class QuestionAnswer$Maintance implements Serializable{
	public String partId;//零件Id
	public String partName;//零件名字
	/**
	 * Serializing one entry also writes its QuestionAnswer and the rest of its list.
	 */
	final QuestionAnswer outer;
	public QuestionAnswer$Maintance(QuestionAnswer answer){
		outer = answer;
	}
}
