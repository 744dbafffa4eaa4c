/*
 * Background countdown for the resend button. While activity.mode is above 0, it posts message 1
 * with the current value and then waits one second before decrementing. Starting from 60, it posts
 * "60" down to "1" over about 60 seconds and then sends message 2.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final ChangePhoneHandler handler;

    CountdownRunnable(ChangePhoneHandler p_handler) {
        handler = p_handler;
    }

    @Override
    public void run() {
        while (handler.activity.mode > 0) {
            Message mes = Message.obtain();
            mes.what = 1;
            mes.obj = handler.activity.mode + "";
            handler.activity.handler.sendMessage(mes);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            handler.activity.mode--;
        }
        handler.activity.handler.sendEmptyMessage(2);
    }
}
