/*
 * Draws the code countdown on VolidateCodeActivity's send button from messages sent by
 * CountdownRunnable2, and sets canSendCode. Message 1 shows the seconds left and blocks resending;
 * message 2 restores the button and allows resending again.
 */
package com.landeza.car.activity.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;

class CountdownHandler extends Handler {

	final VolidateCodeActivity activity;

	CountdownHandler(VolidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			activity.canSendCode = false;
			// msg.obj must be the seconds as a String; for example, "42" shows as 42s.
			activity.sendCodeButton.setText((String) msg.obj + "s");
			activity.sendCodeButton.setTextColor(Color.parseColor("#99ffffff"));
			break;
		case 2:
			activity.sendCodeButton.setText(R.string.resend_sms);
			activity.sendCodeButton.setBackgroundResource(R.drawable.ic_bg_register);
			activity.sendCodeButton.setTextColor(Color.WHITE);
			activity.canSendCode = true;
			break;
		}
	}

}
