/*
 * Handles the buttons of the prompt dialog held in the activity's tipDialog. Confirm closes the
 * dialog and opens AddCarActivity; cancel only closes it.
 */
package com.landeza.car.activity.question;

import android.content.Intent;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.DialogActionCallback;

class AddCarDialogListener implements DialogActionCallback {

	final RaidersWebHandler handler;
	
	AddCarDialogListener(RaidersWebHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onConfirm() {
		handler.activity.tipDialog.dismiss();
		Intent intent = new Intent(handler.activity, AddCarActivity.class);
        handler.activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
		handler.activity.tipDialog.dismiss();
	}

}
