/*
 * Listens for page changes on the violation query pager. All three callbacks return without
 * acting, so tab state follows the pager only through the adapter.
 */
package com.landeza.car.activity.car;

import android.support.v4.view.ViewPager;

class ViolationQueryPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViolationQueryActivity activity;

    ViolationQueryPageChangeListener(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
