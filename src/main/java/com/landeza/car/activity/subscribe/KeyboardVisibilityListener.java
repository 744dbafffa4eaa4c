package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the bottom button while the soft keyboard takes the screen (the root view is more than
 * 100 px taller than the layout), and shows it again afterwards.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SubscribeOrderActivity activity;

	KeyboardVisibilityListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int rootHeight = activity.rootLayout.getRootView().getHeight();
		int height = activity.rootLayout.getHeight();
		if (rootHeight - height > 100) {
			activity.btnBottom.setVisibility(View.GONE);
		} else {
			activity.btnBottom.setVisibility(View.VISIBLE);
		}
	}
}
