package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.landeza.car.R;

/**
 * Drives LoginActivity's get-code button and verification popup on this handler's looper. Message
 * 0 toasts a fixed failure text. Messages 1 and 2 are the ticks and the end posted by
 * LoginCountdownRunnable. Message 3 shows verifyCodeHelper and submits the entered username.
 * Message 4 dismisses the popup and starts a 60-second countdown thread. codeMode and
 * sendCodeCount together decide whether a countdown may start.
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.mContext, "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // While the ticks arrive, codeMode stays false, so a message 4 cannot start a
                // second countdown.
                activity.codeMode = false;
                activity.getCodeText.setText((String) msg.obj + "s");
                activity.getCodeText.setTextColor(activity.mContext.getResources().getColor(R.color.color_normal_blue_grey_88));
                //time tips
                break;
            case 2:
                activity.getCodeText.setText(R.string.getCheckCode);
                activity.getCodeText.setBackgroundResource(R.drawable.bg_validate_code_get);
                activity.getCodeText.setTextColor(activity.mContext.getResources().getColor(R.color.color_white_ffffff));
                activity.codeMode = true;
                break;
            case 3:
                activity.verifyCodeHelper.setFocusable(true);
                activity.verifyCodeHelper.showAtLocation(activity.getCodeText, Gravity.CENTER, 0, 0);
                //获取验证码操作
                final String value = activity.usernameEdit.getText().toString().trim();
                activity.verifyCodeHelper.submit(value, activity.pendingValue);
                break;
            case 4:
                if (activity.verifyCodeHelper != null && activity.verifyCodeHelper.isShowing()) {
                    activity.verifyCodeHelper.dismiss();
                }
                // Both conditions must hold: codeMode must be true (set by message 2 when the last
                // countdown ended) and no count may be running. Because sendCodeCount is set to 60
                // before the thread starts, a repeated message 4 sees a positive count and spawns
                // no second thread.
                if (activity.codeMode && activity.sendCodeCount <= 0) {
                    activity.sendCodeCount = 60;
                    activity.getCodeText.setBackgroundResource(R.drawable.bg_validate_code_get_disable);
                    activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.color_blue_39ba));
                    final LoginCountdownRunnable countdownRunnable = new LoginCountdownRunnable(this);
                    final Thread thread = new Thread(countdownRunnable);
                    thread.start();
                }
                break;
        }
    }
}
