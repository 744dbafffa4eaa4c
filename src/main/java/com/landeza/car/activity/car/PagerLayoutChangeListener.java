package com.landeza.car.activity.car;

import android.view.View;

/**
 * After the cards are laid out, the one in the middle is shown full size and its neighbours a
 * little smaller.
 */
class PagerLayoutChangeListener implements View.OnLayoutChangeListener {
	final NewCarTestFragment fragment;

	PagerLayoutChangeListener(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		int center = (right - left) / 2;
		for (int i = 0; i < fragment.carPager.getChildCount(); i++) {
			View child = fragment.carPager.getChildAt(i);
			float scale = child.getLeft() <= center && child.getRight() >= center ? 1.0F : 0.9F;
			child.setScaleY(scale);
		}
	}
}
