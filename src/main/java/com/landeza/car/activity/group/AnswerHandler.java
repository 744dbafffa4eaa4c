/*
 * Applies results to an AnswerActivity on the UI thread. Message 0 refreshes the image views and
 * rebuilds the URL list from the path map, and message 10 puts a string into the answer field.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class AnswerHandler extends Handler{

    final AnswerActivity answerActivity;

    AnswerHandler(final AnswerActivity answerActivity) {
        super();
        this.answerActivity = answerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            answerActivity.refreshImageViews();
            // imageUrls is rebuilt from scratch, so it holds just the values of imagePaths, in the
            // order the map yields its keys.
            answerActivity.imageUrls.clear();
            for(Integer key : answerActivity.imagePaths.keySet()) {
                answerActivity.imageUrls.add(answerActivity.imagePaths.get(key));
            }
        }
            break;
        case 10:
            // msg.obj must be a String here, or the cast throws ClassCastException.
            answerActivity.answerEdit.setText((String) msg.obj);
            break;
        }
    }
}
