package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 用车评测界面的刷新：0 滚动分数，1 评测动画结束（显示结果和按钮），2 刷新列表
 */
class EvaluateHandler extends Handler {
    final CarActivity activity;

    EvaluateHandler(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.scoreText.setText("" + (int) activity.displayScore);
                break;
            case 1:
                // The ring turns only after the evaluate button started it.
                if (activity.roundCircle.getVisibility() == View.VISIBLE) {
                    activity.roundCircle.stopThread();
                    activity.roundCircle.setVisibility(View.GONE);
                }
                activity.circleCar.setVisibility(View.VISIBLE);
                activity.summaryText.setText("超越了" + activity.mSp.getString("scorepoints", ""));
                activity.evaluateButton.setVisibility(View.VISIBLE);
                activity.expandableList.setClickable(true);
                activity.expandableList.setFocusable(true);
                break;
            case 2:
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
