/*
 * Runs InsuranceActivity's UI updates on the handler's thread, chosen by message code. Code 0
 * loads the picker items, codes 1 and 2 apply a type or insurer index taken from msg.obj, and code
 * 3 fills the form.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

/**
 * 投保页面消息处理
 */
class InsuranceHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.typeDialog.setItems(activity.insurerNames, 0);
			activity.insurerDialog.setItems(activity.typeNames, 0);
			break;
		case 1:

			// msg.obj must be an Integer index into options.rows; unboxing a null throws.
			int typeIndex = (Integer) msg.obj;

			activity.type = activity.options.rows.get(typeIndex);

			activity.typeView.setText(activity.type.name);

			break;
		case 2:
			int insurerIndex = (Integer) msg.obj;

			activity.insurer = activity.options.type.get(insurerIndex);

			activity.insurerView.setText(activity.insurer.name);
			break;
		case 3:
			activity.fillData(); 
			
			break;
		}
	}

	final InsuranceActivity activity;

	InsuranceHandler(InsuranceActivity activity) {
		this.activity = activity;
	}

}
