/*
 * Posts message 11 to CarFargment's uiHandler when run.
 */
package com.landeza.car.activity.car;

class SendMessage11Runnable implements Runnable {
    final CarFargment fragment;

    SendMessage11Runnable(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.uiHandler.sendEmptyMessage(11);
    }
}
