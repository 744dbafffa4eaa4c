package com.landeza.car.activity.login;

import android.os.Message;

/**
 * Background countdown for LoginActivity. While sendCodeCount is positive, it posts message 1 with
 * the seconds left to the activity handler, sleeps one second and decrements. When the count ends,
 * it posts message 2.
 */
class LoginCountdownRunnable implements Runnable {
    final LoginHandler handler;

    LoginCountdownRunnable(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (handler.activity.sendCodeCount > 0) {
            final Message message = Message.obtain();
            message.what = 1;
            message.obj = "" + handler.activity.sendCodeCount;
            handler.activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // From 60, the posted ticks run 60 down to 1.
            handler.activity.sendCodeCount--;
        }
        handler.activity.handler.sendEmptyMessage(2);
    }
}
