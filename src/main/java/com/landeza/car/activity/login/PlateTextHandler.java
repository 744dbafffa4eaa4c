/*
 * Handler that, for message code 0 with a non-empty string, puts the first character in the
 * province field and the second, if any, in the plate number field; for example, AB123 shows A and
 * B.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

class PlateTextHandler extends Handler {
	final RegistAddCarActivity registActivity;
	PlateTextHandler(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (msg.obj != null && !((String) msg.obj).isEmpty()) {
					String label = (String) msg.obj;
					registActivity.plateProvinceText.setText(label.substring(0, 1));
					if (label.length() >= 2) {
						registActivity.plateNumberText.setText(label.substring(1, 2));
					}
				}
				break;
		}
	}
}
