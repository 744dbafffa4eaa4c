/*
 * Message hub for ValidateCodeActivity's send-code flow. Messages 1 and 2 update the button during
 * and after the countdown. Message 3 shows codeSender and submits the typed phone with the stored
 * server value. Message 4 closes the popup and starts a 60-second countdown when none is running.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.landeza.car.R;

class ValidateCodeHandler extends Handler {
    final ValidateCodeActivity activity;
    ValidateCodeHandler(ValidateCodeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            activity.firstRun = false;
            activity.sendCodeView.setText(msg.obj + "s");
            activity.sendCodeView.setTextColor(activity.mContext.getResources()
                    .getColor(R.color.btn_txt_gray));
            break;
        case 2:
            activity.sendCodeView.setText(R.string.act_login_code_send);
            activity.sendCodeView.setBackgroundResource(R.drawable.code_send_bg);
            activity.sendCodeView.setTextColor(activity.mContext.getResources().getColor(
                    R.color.limeade_green));
            activity.firstRun = true;
            break;
        case 3:
            activity.codeSender.setFocusable(true);
            activity.codeSender.showAtLocation(activity.sendCodeView, Gravity.CENTER, 0, 0);
            String phone = activity.phoneInput.getText().toString().trim();
            // activity.phone holds the server_time value set by ValidateCodeSendCallback, while
            // the typed number comes from phoneInput.
            activity.codeSender.submit(phone, activity.phone);
            break;
        case 4:
            if (null != activity.codeSender && activity.codeSender.isShowing()) {
                activity.codeSender.dismiss();
            }
            // firstRun is false while ticks arrive, and countdown stays positive until the loop
            // ends, so a second thread is not started. For example, countdown 0 with firstRun true
            // sets 60 and starts the thread.
            if (activity.firstRun && (activity.countdown <= 0)) {
                activity.countdown = 60;
                activity.sendCodeView.setBackgroundResource(R.drawable.small_button_bg);
                activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.white));
                new Thread(new ValidateCodeCountdownRunnable(this))
                        .start();
            }
            break;
        default:
            break;
        }
    }
}
