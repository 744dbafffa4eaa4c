/*
 * Posts message 12 to CarFargment's uiHandler when run.
 */
package com.landeza.car.activity.car;

class SendMessage12Runnable implements Runnable {
    final CarFargment fragment;

    SendMessage12Runnable(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.uiHandler.sendEmptyMessage(12);
    }
}
