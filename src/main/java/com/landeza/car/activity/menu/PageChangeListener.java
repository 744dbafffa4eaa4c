/*
 * Keeps the activity's tab state in step with the ViewPager: each page selection stores the
 * position in tabCount and currentTab, then calls selectTab.
 */
package com.landeza.car.activity.menu;

import android.support.v4.view.ViewPager;

import com.landeza.car.R;
import com.landeza.car.widget.PinnedHeaderListView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountInfoActivity activity;

    PageChangeListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    	activity.tabCount = position;
    	// Set before selectTab so that AccountPageUpdateHandler, which reads currentTab, paints
    	// the page now on screen.
    	activity.currentTab = position;
        PinnedHeaderListView phListview = (PinnedHeaderListView)activity.pageViews.get(position).findViewById(R.id.lv_info);
        activity.selectTab(position);
    }
}
