/*
 * Message hub for ThirdBandMobileActivity: callbacks and the countdown thread post numbered
 * messages here. Messages 1, 2 and 4 drive the send-code button and its 60-second countdown.
 * Message 3 opens the codeSender popup with the pending value, and 5 picks the bind request.
 * Messages 6 and 8 leave the screen, and 7 shows the already-registered dialog.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;

class ThirdBandHandler extends Handler {
    final ThirdBandMobileActivity activity;
    ThirdBandHandler(ThirdBandMobileActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // firstRun is false while ticks arrive, which stops message 4 from starting a second
            // countdown thread.
            activity.firstRun = false;
            activity.sendCodeView.setText(msg.obj + "s");
            activity.sendCodeView.setTextColor(activity.mContext.getResources().getColor(R.color.btn_txt_gray));
            break;
        case 2:
            activity.sendCodeView.setText(R.string.act_login_code_send);
            activity.sendCodeView.setBackgroundResource(R.drawable.code_send_bg);
            activity.sendCodeView.setTextColor(activity.mContext.getResources().getColor(R.color.limeade_green));
            // Re-arms the button so that the next message 4 can start a new countdown.
            activity.firstRun = true;
            break;
        case 3:
            activity.codeSender.setFocusable(true);
            activity.codeSender.showAtLocation(activity.sendCodeView, Gravity.CENTER, 0, 0);
            String phone = activity.mobileInput.getText().toString().trim();
            // pendingCode holds the server_time value that ThirdBandVerifyCallback stored before
            // it posted message 3.
            activity.codeSender.submit(phone, activity.pendingCode);
            break;
        case 4:
            if (null != activity.codeSender && activity.codeSender.isShowing()) {
                activity.codeSender.dismiss();
            }
            // A countdown starts only when firstRun is true and countdown is at or below 0. For
            // example, a second tap during a tick sees firstRun false and does nothing.
            if (activity.firstRun && (activity.countdown <= 0)) {
                activity.countdown = 60;
                activity.sendCodeView.setBackgroundResource(R.drawable.small_button_bg);
                activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.white));
                new Thread(new ThirdBandCountdownRunnable(this)).start();
            }
            break;
        case 5:
            if (activity.thirdData != null) {
                activity.bindThirdAccount();
            } else {
                activity.bindWithCode();
            }
            break;
        case 6:
            Intent intent = new Intent();
            // bindUid 1 goes straight to MainActivity. Any other value opens RegistAddCarActivity
            // with afterCreate 13, the same extra that NavigateAfterSetPwdRunnable uses.
            if (App.currentUser.bindUid == 1) {
                intent.setClass(activity, MainActivity.class);
            } else {
                intent.setClass(activity, RegistAddCarActivity.class);
                intent.putExtra("afterCreate", 13);
            }
            activity.startActivity(intent);
            activity.finish();
            break;
        case 7:
            activity.dialog = DialogFactory.createStyle1Dialog(
                    activity, "", "此手机号已注册过，您可以直接使用此号码登录", "去登陆", "取消",
                    new ThirdBandDialogListener(this));
            activity.dialog.show();
            break;
        case 8:
            Intent intent_regist = new Intent(activity, MainActivity.class);
            activity.startActivity(intent_regist);
            activity.finish();
            break;
        default:
            break;
        }
    }
}
