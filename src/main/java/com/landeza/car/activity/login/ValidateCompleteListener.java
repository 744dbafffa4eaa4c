package com.landeza.car.activity.login;

import com.landeza.car.callback.ClickCallback;

/**
 * onClick2 posts message 4 to timerHandler, which dismisses requestHelper and starts the 60-second
 * countdown.
 */
class ValidateCompleteListener implements ClickCallback {
    final ValidateForgotCodeActivity activity;

    ValidateCompleteListener(ValidateForgotCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
        activity.timerHandler.sendEmptyMessage(4);
    }
}
