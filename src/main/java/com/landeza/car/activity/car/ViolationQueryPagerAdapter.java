/*
 * Serves the violation query pages from the activity's fragments list and keeps the radio tab row
 * matched to the page shown. The pager calls startUpdate at the start of each update pass, which
 * is where the check against selectedTab happens.
 */
package com.landeza.car.activity.car;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class ViolationQueryPagerAdapter extends FragmentPagerAdapter {

    final ViolationQueryActivity activity;

    ViolationQueryPagerAdapter(ViolationQueryActivity activity,
                               FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it has no fragment yet for that
            // position; position must lie within fragments.
            return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);

        // Keep the tab buttons in sync with the page shown
        int currentPosition = activity.viewPager.getCurrentItem();
        // Only a change of page checks a new radio button, so repeated update passes on the same
        // page leave the tabs alone.
        if (currentPosition != activity.selectedTab) {
            activity.radioButtons.get(currentPosition).setChecked(true);
            activity.selectedTab = activity.viewPager.getCurrentItem();
        }
    }
}
