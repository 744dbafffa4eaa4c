/*
 * Click handler that, in order, records a log point, hides the soft keyboard for the
 * AnswerActivity and then asks that activity to submit its answer.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class AnswerClickListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerClickListener ( AnswerActivity answerActivity ) {
        this.activity = answerActivity;
    }

    @Override
    public void onClick ( View v ) {
        NetUtils.logPoint("121-2");
        DialogFactory.hideKeyboard(this.activity);
        this.activity.submitAnswer();
    }
}
