/*
 * Countdown loop for ThirdBandMobileActivity, reached through the ThirdBandHandler that started
 * it. Each second it posts message 1 with the seconds left to the activity's handler and
 * decrements countdown, then posts message 2 at zero.
 */
package com.landeza.car.activity.login;

import android.os.Message;

class ThirdBandCountdownRunnable implements Runnable {
    final ThirdBandHandler handler;
    ThirdBandCountdownRunnable(ThirdBandHandler handler) {
        this.handler = handler;
    }
    public void run() {
        while (handler.activity.countdown > 0) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = handler.activity.countdown + "";
            handler.activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.activity.countdown--;
        }
        handler.activity.handler.sendEmptyMessage(2);
    }
}
