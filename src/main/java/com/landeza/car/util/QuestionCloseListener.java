/*
 * Serves the close icon of createQuestionDialog. Only type 1 gets its own log point and every
 * other value shares one. The click always ends on the ThreeActionCallback and never touches the
 * dialog itself.
 */
package com.landeza.car.util;

import android.view.View;

/**
 * Logs 227-1 for type 1 or 228-1 for any other type, then reports onThirdAction.
 */
final class QuestionCloseListener implements View.OnClickListener {
    final int type;
    final ThreeActionCallback callback;

    QuestionCloseListener(int type, ThreeActionCallback onListener) {
        this.type = type;
        this.callback = onListener;
    }

    @Override
    public void onClick(View v) {
        if(type==1){
            NetUtils.logPoint("227-1");
        }else {
            NetUtils.logPoint("228-1");
        }
        callback.onThirdAction();
    }
}
