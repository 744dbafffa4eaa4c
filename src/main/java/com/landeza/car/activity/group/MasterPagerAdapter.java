/*
 * Pager adapter that serves the homepage's fragments list and keeps the tab radio buttons matched
 * to the page the pager shows.
 */
package com.landeza.car.activity.group;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class MasterPagerAdapter extends FragmentPagerAdapter {
	final MasterHomepageActivity activity;
	MasterPagerAdapter(MasterHomepageActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}
	@Override
	public Fragment getItem(int index) {
		return activity.fragments.get(index);
	}
	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
		// When the current item differs from selectedIndex, the matching tab is checked; swiping
		// from 0 to 1 checks tabs[1], whose listener then sets item 1 again.
		int currentItemIndex = activity.viewPager.getCurrentItem();
		
		if (currentItemIndex != activity.selectedIndex) {
			activity.tabs.get(currentItemIndex).setChecked(true);
			
			// Updating selectedIndex stops later calls from checking the same tab again.
			activity.selectedIndex = activity.viewPager.getCurrentItem();
		}
	}
}
