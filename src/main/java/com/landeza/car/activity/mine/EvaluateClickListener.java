/*
 * Submit button handler: with an empty image path it submits the comment with an empty photo path,
 * otherwise it uploads the photo first.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;

class EvaluateClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateClickListener(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.imagePath)) {
            activity.submitComment("");
        }
        else {
            activity.submitPhoto();
        }
    }
}
