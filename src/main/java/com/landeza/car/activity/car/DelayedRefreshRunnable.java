/*
 * Posted by CarSelectedListener with a 5-second delay; it sends message 7 to the fragment's
 * uiHandler.
 */
package com.landeza.car.activity.car;

class DelayedRefreshRunnable implements Runnable {
    final CarSelectedListener listener;

    DelayedRefreshRunnable(CarSelectedListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.uiHandler.sendEmptyMessage(7);
    }
}
