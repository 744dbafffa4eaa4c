package com.landeza.car.widget;

import android.view.View;

/**
 * Told which banner page of a CycleViewPager was tapped.
 */
public interface BannerClickListener {
	void onImageClick(View view, int position);
}
