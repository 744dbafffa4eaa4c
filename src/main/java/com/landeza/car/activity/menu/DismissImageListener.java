package com.landeza.car.activity.menu;

import android.widget.PopupWindow;

class DismissImageListener implements PopupWindow.OnDismissListener {

	@Override
	public void onDismiss() {
		// Resets the arrow image whenever the popup closes, however it was dismissed.
		activity.arrowImage.setImageResource(2130903040);
	}

	final AccountInfoActivity activity;

	DismissImageListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

}
