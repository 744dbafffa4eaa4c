/*
 * Scheduled every 5 ms by CarFragmentHandler. Each run happens on the Timer thread and only posts
 * message 3 to fragmentHandler, never touching views.
 */
package com.landeza.car.activity.car;

import java.util.TimerTask;

/**
 * 刷新进度的TimerTask
 */
class ProgressTimerTask extends TimerTask {
    final CarFragmentHandler handler;
    ProgressTimerTask(CarFragmentHandler paramCarFragmentHandler) {
        this.handler = paramCarFragmentHandler;
    }

    public void run() {
        handler.fragment.fragmentHandler.sendEmptyMessage(3);
    }
}
