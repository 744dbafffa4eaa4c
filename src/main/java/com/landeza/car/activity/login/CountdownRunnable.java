/*
 * Background countdown for ValidateForgotCodeActivity. Once per second it posts message 1 with the
 * remaining seconds to timerHandler, then decrements countdown; at zero it posts message 2.
 * Starting from 60, the ticks show 60 down to 1.
 */
package com.landeza.car.activity.login;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final ValidateCodeHandler2 handler;

    CountdownRunnable(ValidateCodeHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (handler.activity.countdown > 0) {
            final Message message = Message.obtain();
            message.what = 1;
            message.obj = "" + handler.activity.countdown;
            handler.activity.timerHandler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Another class setting countdown to 0 ends the loop after the current sleep.
            handler.activity.countdown--;
        }
        handler.activity.timerHandler.sendEmptyMessage(2);
    }
}
