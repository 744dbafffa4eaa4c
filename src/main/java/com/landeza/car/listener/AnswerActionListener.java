/*
 * Callback taking the answer the user chose to adopt.
 */
package com.landeza.car.listener;

import com.landeza.car.entitys.QuestionAnswer;

/**
 * 回答列表中选择采纳的回答
 */
public interface AnswerActionListener {
	void onAdoptMode(QuestionAnswer answer);
}
