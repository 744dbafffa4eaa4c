/*
 * Single-method listener that receives the selected QuestionAnswer.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.QuestionAnswer;

public interface QuestionAnswerCallback {
    void onAnswerSelected(QuestionAnswer answer);
}
