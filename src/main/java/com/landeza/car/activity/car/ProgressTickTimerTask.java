package com.landeza.car.activity.car;

import java.util.TimerTask;

/**
 * 刷新进度的TimerTask: runs on the Timer thread, so it only posts message 3 to the handler.
 */
class ProgressTickTimerTask extends TimerTask {
    final CarFargment fragment;

    ProgressTickTimerTask(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendEmptyMessage(3);
    }
}
