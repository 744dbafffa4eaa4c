package com.landeza.car.activity.car;

import java.util.TimerTask;

/**
 * 刷新状态文字的TimerTask: runs on the Timer thread, so it only posts message 5 to the handler.
 */
class StateTextTimerTask extends TimerTask {
    final CarFargment fragment;

    StateTextTimerTask(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendEmptyMessage(5);
    }
}
