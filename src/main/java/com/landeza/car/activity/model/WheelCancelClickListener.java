/*
 * Sends messageWhat with obj 0 to the popup's handler before dismissing, so the handler still
 * receives an index on cancel.
 */
package com.landeza.car.activity.model;

import android.os.Message;
import android.view.View;

class WheelCancelClickListener implements View.OnClickListener {
	final WheelPopupWindow popup;
	
	WheelCancelClickListener(WheelPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
	    msg.what = popup.messageWhat;
	    msg.obj = 0;
	    popup.handler.sendMessage(msg);
	    popup.dismiss();
	}
}
