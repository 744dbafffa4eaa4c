/*
 * Timer task that posts message 7 to CarFargment's uiHandler each time it runs.
 */
package com.landeza.car.activity.car;

import java.util.TimerTask;

class Message7TimerTask extends TimerTask {
    final CarFargment fragment;

    Message7TimerTask(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.uiHandler.sendEmptyMessage(7);
    }
}
