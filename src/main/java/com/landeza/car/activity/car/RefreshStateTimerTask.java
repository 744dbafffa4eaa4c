/*
 * Scheduled every 500 ms by CarFragmentHandler. Each run happens on the Timer thread and only
 * posts message 5 to fragmentHandler, never touching views.
 */
package com.landeza.car.activity.car;

import java.util.TimerTask;

/**
 * 刷新状态的TimerTask
 */
class RefreshStateTimerTask extends TimerTask {
    final CarFragmentHandler handler;
    RefreshStateTimerTask(CarFragmentHandler paramCarFragmentHandler) {
        this.handler = paramCarFragmentHandler;
    }

    public void run() {
        handler.fragment.fragmentHandler.sendEmptyMessage(5);
    }
}
