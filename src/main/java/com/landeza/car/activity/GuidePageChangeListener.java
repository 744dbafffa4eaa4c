/*
 * Forwards ViewPager page selections to the guide activity so it can update its indicator. Scroll
 * state and offset events are ignored.
 */
package com.landeza.car.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
	GuideUpdateActivity activity;
	GuidePageChangeListener(GuideUpdateActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// position is the zero-based index of the newly selected page.
		activity.showIndicator(position);
	}
}
