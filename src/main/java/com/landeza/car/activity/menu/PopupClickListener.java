/*
 * On a popup tap, posts message 1 to AccountInfoActivity's dataHandler and closes the popup menu
 * if it is still showing.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.dataHandler.sendEmptyMessage(1);

		if (activity.popupMenu.isShowing()) {
			activity.popupMenu.dismiss();
		}
	}

	final AccountInfoActivity activity;

	PopupClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

}
