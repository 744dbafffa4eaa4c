package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.entitys.DetectInfo;

/**
 * Opens the trouble-info screen for one engineer suggestion, passing its questionId;
 * DetectInfoHandler creates one of these for each suggestion header, and the activity is reached
 * through that handler.
 */
class TroubleInfoClickListener implements View.OnClickListener {
    final DetectInfo.Sa engineerAdvice;
    final DetectInfoHandler handler;

    TroubleInfoClickListener(final DetectInfoHandler handler, final DetectInfo.Sa engineerAdvice) {
        this.handler = handler;
        this.engineerAdvice = engineerAdvice;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, TroubleInfoActivity.class);
        intent.putExtra("questionId", engineerAdvice.questionId);
        handler.activity.startActivity(intent);
    }
}
