/*
 * Pager adapter that serves the guide activity's prebuilt page views directly, so each page view
 * is also the key object the pager tracks.
 */
package com.landeza.car.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter{
	
	GuideUpdateActivity activity;
	
	GuidePagerAdapter(GuideUpdateActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getCount() {
		return activity.guidePages.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; the list keeps it for later reuse.
		container.removeView(activity.guidePages.get(position));
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.guidePages.get(position));
		return activity.guidePages.get(position);
	}
	
}
