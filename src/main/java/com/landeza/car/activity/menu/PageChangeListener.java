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
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
    	// Both indexes are set before selectTab, so the update handler looks up views on the page
    	// now showing.
    	activity.tabCount = i;
    	activity.currentTab = i;
        PinnedHeaderListView phListview = (PinnedHeaderListView)activity.pageViews.get(i).findViewById(R.id.lv_info);
        activity.selectTab(i);
    }
}
