/*
 * ClickCallback whose onClick2 posts message 4 to ValidateCodeActivity's handler, which closes
 * codeSender and starts the countdown if none is running.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.ClickCallback;

class ValidateCodeTickListener implements ClickCallback {
    final ValidateCodeActivity activity;
    ValidateCodeTickListener(ValidateCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick2() {
        activity.handler.sendEmptyMessage(4);
    }
}
