package com.landeza.car.activity;

import android.support.v4.view.ViewPager;

import com.landeza.car.util.NetUtils;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
  final WelcomActivity activity;

  WelcomePageChangeListener(WelcomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    activity.updateDots(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    NetUtils.logPoint("2-1");
  }
}
