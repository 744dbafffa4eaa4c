/*
 * When the popup closes, resets AccountInfoActivity's arrowImage to the down arrow to match the
 * collapsed menu.
 */
package com.landeza.car.activity.menu;

import android.widget.PopupWindow;
import com.landeza.car.R;

class DismissImageListener implements PopupWindow.OnDismissListener {

	@Override
	public void onDismiss() {
		activity.arrowImage.setImageResource(R.mipmap.account_arrow_down);
	}

	final AccountInfoActivity activity;

	DismissImageListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

}
