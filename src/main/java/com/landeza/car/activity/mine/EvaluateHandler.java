/*
 * Updates the evaluate screen's photo controls on its thread: message 0 hides the add-photo hint
 * and shows the clear-image button, and other messages are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EvaluateHandler extends Handler {
    final EvaluateActivity activity;

    EvaluateHandler(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.addPhotoHint.setVisibility(View.GONE);
                activity.clearImageButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
