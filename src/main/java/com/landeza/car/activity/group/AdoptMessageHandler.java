/*
 * Turns message code 0 from AdoptResponseCallback into a confirmation dialog built around the
 * adopted answer's master name.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.entitys.AdoptAnswer;

class AdoptMessageHandler extends Handler {

	final ChartActivity activity;

	AdoptMessageHandler(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			AdoptAnswer answer = (AdoptAnswer) msg.obj;
			// The dialog is kept on the activity as confirmDialog. Its right choice hands the
			// answer to handleAdopt, and its left choice may finish the activity.
			activity.confirmDialog = DialogFactory.createStyle2Dialog(activity,
					"是否直接预约" + answer.masterName + "为您保养？", "否", "是",
					new AdoptConfirmCallback(
							AdoptMessageHandler.this, answer));
			activity.confirmDialog.show();
			break;

		default:
			break;
		}
	}

}
