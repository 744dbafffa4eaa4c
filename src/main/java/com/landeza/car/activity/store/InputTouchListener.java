/*
 * Touch listener that message 3 installs on the mileage field after the car list fails to load.
 */
package com.landeza.car.activity.store;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class InputTouchListener implements View.OnTouchListener {

	final ReserveMessageHandler handler;

	InputTouchListener(ReserveMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts. If the field still shows the load-failure text, the car list is
		// requested again; otherwise a number-only dialog opens, prefilled with the current car's
		// mileage.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if ("车辆信息加载失败,点击重新加载".equals(handler.activity.mileageEdit
					.getText().toString().trim())) {
				handler.activity.loadMemberCarList();
			} else {
				NetUtils.logPoint("126-5");
				handler.activity.showInputDialog("当前行驶里程", handler.activity.mMemberCar
						.getMileage()
						+ "", "");
				handler.activity.dialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
