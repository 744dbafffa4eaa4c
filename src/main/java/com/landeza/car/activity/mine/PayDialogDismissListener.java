/*
 * Lets WalletActivity listen for a dialog dismissal; onDismiss is empty, so closing the dialog
 * does nothing here.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {

	final WalletActivity activity;
	
	PayDialogDismissListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
