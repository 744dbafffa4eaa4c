/*
 * Restores the account fragment's header image to the default photo drawable whenever the popup it
 * listens to is dismissed.
 */
package com.landeza.car.activity.menu;

import android.widget.PopupWindow;

import com.landeza.car.R;

class AccountPopupDismissListener implements PopupWindow.OnDismissListener {

	final AccountFragment fragment;
	AccountPopupDismissListener(AccountFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onDismiss() {
		fragment.headerImage.setImageResource(R.drawable.my_acount_default_photo);
	}
}
