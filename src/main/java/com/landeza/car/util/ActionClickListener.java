package com.landeza.car.util;

import android.view.View;

/**
 * Uses the same close log points as QuestionCloseListener, then reports onCancel instead of
 * onThirdAction.
 */
final class ActionClickListener implements View.OnClickListener {
    final int type;
    final DialogActionCallback callback;

    ActionClickListener(int type, DialogActionCallback onlistener) {
        this.type = type;
        this.callback = onlistener;
    }

    @Override
    public void onClick(View v) {
        if(type==1){
            NetUtils.logPoint("227-1");
        }else {
            NetUtils.logPoint("228-1");
        }
        callback.onCancel();
    }
}
