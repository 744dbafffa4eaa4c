/*
 * Background countdown for ValidateCodeBrandActivity's send-code button. Once a second it posts
 * message 1 with the seconds left to the activity's handler and decrements countdown, and it posts
 * message 2 once countdown is no longer positive.
 */
package com.landeza.car.activity.login;

import android.os.Message;

class BrandCodeCountdownRunnable implements Runnable {
    final ValidateCodeBrandActivity activity;
    BrandCodeCountdownRunnable(ValidateCodeBrandActivity activity) {
        this.activity = activity;
    }
    public void run() {
        while (activity.countdown > 0) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = activity.countdown + "";
            activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Setting countdown to 0 from another callback ends the loop after the current sleep.
            activity.countdown--;
        }
        activity.handler.sendEmptyMessage(2);
    }
}
