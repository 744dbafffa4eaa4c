/*
 * Sends the wheel's current position as a boxed Integer in msg.obj, under the popup's messageWhat
 * code, then dismisses the popup.
 */
package com.landeza.car.activity.model;

import android.os.Message;
import android.view.View;

class WheelConfirmClickListener implements View.OnClickListener {
	final WheelPopupWindow popup;
	
	WheelConfirmClickListener(WheelPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		int currentItem = popup.wheelView.getCurrentItem();
		Message msg = Message.obtain();
	    msg.what = popup.messageWhat;
	    msg.obj = currentItem;
	    popup.handler.sendMessage(msg);
	    popup.dismiss();	
	}
}
