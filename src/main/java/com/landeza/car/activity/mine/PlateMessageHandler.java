/*
 * Dispatches plate-related messages for the car detail screen; the first two cases show the option
 * dialog with the message text, passing 1 and 0 respectively.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PlateMessageHandler extends Handler {

	final MyCarDetailActivity activity;

	PlateMessageHandler(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			String message = (String) msg.obj;
			activity.showOptionDialog(message, 1);
			break;
		case 1:
			String title = (String) msg.obj;
			activity.showOptionDialog(title, 0);
			break;
		case 2:
			String result = (String) msg.obj;
			if (!TextUtils.isEmpty(result)) {
				// Only a two-character plateNo is used: for AB, the province label gets A and the
				// letter label gets B, and other lengths are ignored.
				if (result.length() == 2) {
					activity.provinceText.setText(result.substring(0, 1));
					activity.letterText.setText(result.substring(1, 2));
				}
			}
			break;
		default:
			break;
		}

	}
}
