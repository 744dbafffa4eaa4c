package com.landeza.car.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WelcomePagerAdapter extends PagerAdapter {
  final WelcomActivity activity;

  WelcomePagerAdapter(WelcomActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return activity.pageViews.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(activity.pageViews.get(position));
  }

  @Override
  public int getItemPosition(Object object) {
    return super.getItemPosition(object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(activity.pageViews.get(position));
    return activity.pageViews.get(position);
  }
}
