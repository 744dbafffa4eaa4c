/*
 * When run, posts message 7 to the handler of the fragment held by the owning
 * CarInfoChangeReceiver.
 */
package com.landeza.car.activity.car;

class ParentMessageRunnable implements Runnable {
    final CarInfoChangeReceiver owner;

    ParentMessageRunnable(CarInfoChangeReceiver carInfoChangeReceiver) {
        owner = carInfoChangeReceiver;
    }

    public void run() {
        owner.fragment.handler.sendEmptyMessage(7);
    }
}
