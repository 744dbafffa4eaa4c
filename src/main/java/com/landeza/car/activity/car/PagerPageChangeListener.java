package com.landeza.car.activity.car;

import com.landeza.car.widget.RecyclerViewPager;

/** The car card in the middle changed: the tab switches to that car. */
class PagerPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
	final NewCarTestFragment fragment;

	PagerPageChangeListener(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void OnPageChanged(int oldPosition, int newPosition) {
		fragment.onPageChanged(newPosition);
	}
}
