/*
 * When the store popup closes, resets the location label to the normal gray text color.
 */
package com.landeza.car.activity.store;

import android.widget.PopupWindow;

import com.landeza.car.R;

class StorePopupDismissListener implements PopupWindow.OnDismissListener {

	final StoreActivity activity;

	StorePopupDismissListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.locationText.setTextColor(activity.mContext.getResources().getColor(R.color.text_normal_gray));
	}
}
