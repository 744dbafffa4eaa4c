/*
 * Pages a ViewPager over a fixed list of prebuilt views: each view is added when shown, serves as
 * its own page key, and is removed when the pager drops it.
 */
package com.landeza.car.activity.menu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AcountInfoAdapter extends PagerAdapter {
	private List<View> views;

	public AcountInfoAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions past the list's end are not removed.
		if (position < views.size()) {
			container.removeView(views.get(position));
		}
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
		container.addView(views.get(position));
		return views.get(position);
	}
}
