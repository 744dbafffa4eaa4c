/*
 * Global layout listener that shows or hides the submit button each time the layout changes.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final StoreMainReserveActivity activity;

	KeyboardLayoutListener(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// hide the submit button while the soft keyboard takes up space
		int softHeight = activity.rootLayout.getRootView().getHeight()
				- activity.rootLayout.getHeight();
		// The height gap is in pixels. For example, 1920 − 1100 = 820 is over 100 and hides the
		// button, while 1920 − 1860 = 60 shows it.
		if (softHeight > 100)
			activity.submitButton.setVisibility(View.GONE);
		else
			activity.submitButton.setVisibility(View.VISIBLE);
	}
}
