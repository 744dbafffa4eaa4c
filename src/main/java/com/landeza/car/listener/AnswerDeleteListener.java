/*
 * Callback taking the answer that was deleted last.
 */
package com.landeza.car.listener;

import com.landeza.car.entitys.QuestionAnswer;

/**
 * 删除了最后一条回答
 */
public interface AnswerDeleteListener {
	void onDeleteLastAnswer(QuestionAnswer answer);
}
