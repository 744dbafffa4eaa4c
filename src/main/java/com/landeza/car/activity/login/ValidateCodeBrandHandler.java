/*
 * Handler for ValidateCodeBrandActivity's send-code button, fed by BrandCodeCountdownRunnable.
 * Message 1 shows the seconds left in gray, and message 2 restores the send text, background and
 * green color. Other values are ignored.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;

class ValidateCodeBrandHandler extends Handler {
    final ValidateCodeBrandActivity activity;
    ValidateCodeBrandHandler(ValidateCodeBrandActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // firstRun false marks a countdown in progress; message 2 sets it back to true.
            activity.firstRun = false;
            activity.sendCodeButton.setText(msg.obj + "s");
            activity.sendCodeButton.setTextColor(activity.mContext.getResources()
                    .getColor(R.color.btn_txt_gray));
            break;
        case 2:
            activity.sendCodeButton.setText(R.string.act_login_code_send);
            activity.sendCodeButton.setBackgroundResource(R.drawable.code_send_bg);
            activity.sendCodeButton.setTextColor(activity.mContext.getResources().getColor(
                    R.color.limeade_green));
            activity.firstRun = true;
            break;
        default:
            break;
        }
    }
}
