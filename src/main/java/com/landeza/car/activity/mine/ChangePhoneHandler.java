/*
 * Runs the phone-change screen's UI steps on the handler's thread, chosen by msg.what. Message 4
 * starts a 60-second resend countdown on a background thread. That thread posts message 1 once a
 * second and message 2 at the end. Message 3, sent by VerifyPhoneRequestCallback, shows
 * verifyHelper and starts a verification with the stored pendingPhone.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.landeza.car.R;

class ChangePhoneHandler extends Handler {
    final ChangePhoneNumActivity activity;

    ChangePhoneHandler(ChangePhoneNumActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A countdown tick: the button shows the remaining seconds from msg.obj, for example
            // "42s", and canSend blocks resending.
            case 1:
                activity.canSend = false;
                activity.submitButton.setText(msg.obj + "s");
                activity.submitButton.setTextColor(activity.mContext
                        .getResources().getColor(R.color.color_666666));
                break;
            // The countdown has finished, so the button's text, background and colour are restored
            // and canSend allows sending again.
            case 2:
                activity.submitButton.setText(R.string.send_validate_code);
                activity.submitButton
                        .setBackgroundResource(R.drawable.question_button);
                activity.submitButton.setTextColor(activity.mContext
                        .getResources().getColor(R.color.color_white));
                activity.canSend = true;
                break;
            case 3:
                activity.verifyHelper.setFocusable(true);
                activity.verifyHelper.showAtLocation(activity.submitButton, Gravity.CENTER,
                        0, 0);
				// The trimmed text of the phone input is passed to verify together with the
				// pendingPhone value from the last reply.
				String deviceId = activity.phoneInput.getText().toString().trim();
				activity.verifyHelper.verify(deviceId,
                        activity.pendingPhone);

                // changeType 1 and 2 each add one more verify call with an empty first argument
                // and a fixed second value.
                if (activity.changeType == 1) {
					activity.verifyHelper.verify("", "4");
                }

                if (activity.changeType == 2) {
					activity.verifyHelper.verify("", "3");
                }
                break;
            case 4:
                if (activity.verifyHelper != null && activity.verifyHelper.isShowing()) {
                    activity.verifyHelper.dismiss();
                }

                activity.submitButton.setBackgroundResource(R.drawable.question_gray_button);
                activity.submitButton.setTextColor(
                        activity.getResources().getColor(R.color.color_primary));
                // mode is the number of seconds left, which CountdownRunnable reads and
                // decrements.
                activity.mode = 60;
                Thread mungThread = new Thread(new CountdownRunnable(this));
                mungThread.start();
                break;
        }
    }
}
