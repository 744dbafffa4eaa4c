/*
 * Keeps the master homepage in step with the selected pager page. Page 0 labels the bottom button
 * for booking, lets the scroll view handle touches and refreshes the reserve button; page 1
 * switches the button to asking a question, blocks the scroll view's own touch handling, unfocuses
 * the evaluation list and scrolls back to the top.
 */
package com.landeza.car.activity.group;

import android.support.v4.view.ViewPager;
import android.view.View;

class MasterPageChangeListener implements ViewPager.OnPageChangeListener {
	final MasterHomepageActivity activity;
	MasterPageChangeListener(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.bottomButton.setText("预 约");
			activity.scrollView.setOnTouchListener(new PassThroughTouchListener(this));
			activity.updateReserveButton();
			break;
		case 1:
			activity.bottomButton.setText("向TA提问");
			activity.bottomButton.setVisibility(View.VISIBLE);
			activity.scrollView.setOnTouchListener(new ConsumeTouchListener(this));
			// getListView() is checked for null before its focus is cleared.
			if (activity.supportFragment.getListView() != null) {
				activity.supportFragment.getListView().setFocusable(false);
			}
			activity.scrollView.smoothScrollTo(0, 0);
			break;
		default:
			break;
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
