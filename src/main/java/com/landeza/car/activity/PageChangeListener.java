package com.landeza.car.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps ShowPicActivity's dot indicators in step with the selected page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowPicActivity activity;

    PageChangeListener(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
