/*
 * Answers the prompt raised when the member-car lookup finds no car. It reaches both the dialog
 * and the activity only through the handler it was built with.
 */
package com.landeza.car.activity.group;

import android.content.Intent;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.DialogActionCallback;

/**
 * Both buttons dismiss the popupDialog created by TroubleInfoHandler2 message 0. Confirm then
 * opens AddCarActivity.
 */
class AddCarDialogListener implements DialogActionCallback
{
	final TroubleInfoHandler2 handler;
	
	AddCarDialogListener(TroubleInfoHandler2 handler)
	{
		this.handler = handler;
	}

	@Override
	public void onConfirm()
	{
		// Closes the prompt first so it is not left open behind the add-car screen.
		handler.activity.popupDialog.dismiss();
		Intent intent = new Intent(handler.activity, AddCarActivity.class);
		handler.activity.startActivity(intent);
	}

	@Override
	public void onCancel()
	{
		handler.activity.popupDialog.dismiss();
	}

}
