/*
 * Handles the first button of the question dialog. With exactly one listed question, it logs 227-3
 * for type 1 or 228-3 otherwise and asks NetUtils to delete that question, reporting to the delete
 * listener. With zero or several questions it only logs 227-6 or 228-6. In every case
 * onFirstAction fires after that.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.QuestionDialog;

final class QuestionActionListener implements View.OnClickListener {
    final QuestionDialog dialog;
    final int type;
    final TextSelectCallback listener;
    final ThreeActionCallback callback;

    QuestionActionListener(QuestionDialog dialog, int type, TextSelectCallback deleteListener, ThreeActionCallback onListener) {
        this.dialog = dialog;
        this.type = type;
        this.listener = deleteListener;
        this.callback = onListener;
    }

    @Override
    public void onClick(View v) {
        if (dialog.list.size() == 1) {
            if(type==1){
                NetUtils.logPoint("227-3");
            }else {
                NetUtils.logPoint("228-3");
            }
            NetUtils.deleteQuestion(dialog.list.get(0),listener);
        }else {
            if(type==1){
                NetUtils.logPoint("227-6");
            }else {
                NetUtils.logPoint("228-6");
            }
        }
        callback.onFirstAction();
    }
}
