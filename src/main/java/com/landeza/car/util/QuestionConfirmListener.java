/*
 * Handles the second button of the question dialog. It reports onSecondAction first and then logs
 * 227-5 for type 1 or 228-5 otherwise. When exactly one question is listed, it asks NetUtils to
 * cancel that question, reporting to the cancel listener.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.QuestionDialog;

final class QuestionConfirmListener implements View.OnClickListener {
    final ThreeActionCallback callback;
    final int type;
    final QuestionDialog dialog;
    final TextSelectCallback listener;

    QuestionConfirmListener(ThreeActionCallback onListener,int type,QuestionDialog dialog,TextSelectCallback cancelListener) {
        this.callback = onListener;
        this.type = type;
        this.dialog = dialog;
        this.listener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        callback.onSecondAction();
        if(type==1){
            NetUtils.logPoint("227-5");
        }else {
            NetUtils.logPoint("228-5");
        }

        if (dialog.list.size() == 1) {
            NetUtils.cancelQuestionWithCallback(dialog.list.get(0),listener);
        }
    }
}
