package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.landeza.car.R;

/**
 * Drives ValidateForgotCodeActivity's get-code button and verification popup on this handler's
 * looper. Messages 1 and 2 are the ticks and the end posted by CountdownRunnable. Message 3,
 * posted after a 111 reply, shows requestHelper and submits the phone. Message 4 dismisses the
 * popup and starts the countdown thread. isValid marks whether the button is ready to start a new
 * countdown.
 */
class ValidateCodeHandler2 extends Handler {
    final ValidateForgotCodeActivity activity;

    ValidateCodeHandler2(ValidateForgotCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.isValid = false;
                activity.sendCodeText.setText((String) msg.obj + "s");
                activity.sendCodeText.setTextColor(activity.mContext.getResources().getColor(R.color.color_normal_blue_grey_88));
                //time tips
                break;
            case 2:
                activity.sendCodeText.setText(R.string.getCheckCode);
                activity.sendCodeText.setBackgroundResource(R.drawable.bg_validate_code_get);
                activity.sendCodeText.setTextColor(activity.mContext.getResources().getColor(R.color.color_white_ffffff));
                activity.isValid = true;
                break;
            case 3:
                activity.requestHelper.setFocusable(true);
                activity.requestHelper.showAtLocation(activity.sendCodeText, Gravity.CENTER, 0, 0);
                //获取验证码操作
                final String value = activity.phoneInput.getText().toString().trim();
                // phoneNumber holds the server_time stored by ValidateForgotCodeCallback, so the
                // popup takes the phone as mobile and loads a captcha keyed by that time.
                activity.requestHelper.submit(value, activity.phoneNumber);
                // VerifyCodePopup.submit with an empty value only sets its type, here to "2", and
                // sends no request.
                activity.requestHelper.submit("", "2");
                break;
            case 4:
                if (activity.requestHelper != null && activity.requestHelper.isShowing()) {
                    activity.requestHelper.dismiss();
                }
                // countdown is set to 60 before the thread starts, so a repeated message 4 sees a
                // positive count and starts no second thread.
                if (activity.isValid && activity.countdown <= 0) {
                    activity.countdown = 60;
                    activity.sendCodeText.setBackgroundResource(R.drawable.bg_validate_code_get_disable);
                    final CountdownRunnable countdownRunnable = new CountdownRunnable(this);
                    final Thread thread = new Thread(countdownRunnable);
                    thread.start();
                }
                break;
        }
    }
}
