/*
 * Fills the plate province and plate number text boxes of AddCarActivity from a string carried as
 * the obj of a what-0 message; other message codes are ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

/**
 * <用消息中的前两个字符填充两个文本框> Handler
 */
class AddCarHandler extends Handler {
	
	final AddCarActivity act;
	
	AddCarHandler(AddCarActivity addCarActivity) {
		this.act = addCarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				String head = (String) msg.obj;
				// An empty string stops here so substring(0, 1) cannot throw; "AB" puts "A" in the
				// province box and "B" in the number box, while "A" fills only the province box.
				if (head.length() == 0) {
					break;
				}
				act.plateProvinceText.setText(head.substring(0, 1));
				if (head.length() >= 2) {
					act.plateNumberText.setText(head.substring(1, 2));
				}
			}
			break;

		default:
			break;
		}
	}
};
