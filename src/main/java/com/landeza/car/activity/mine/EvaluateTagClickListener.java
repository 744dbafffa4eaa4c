/*
 * Click handler for score tags: it records a log point, then passes the clicked view's tag, which
 * must hold an Integer, to setScore.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class EvaluateTagClickListener implements View.OnClickListener {

    final NewMasterEvaluateActivity activity;

    EvaluateTagClickListener(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("131-2");
        activity.setScore((int) v.getTag());
    }
}
