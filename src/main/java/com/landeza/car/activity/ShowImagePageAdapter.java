/*
 * Adapts a list of ImageViews for a ViewPager. Each view in the list is added to and removed from
 * the container directly as a page, and the view itself serves as the page key.
 */
package com.landeza.car.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ShowImagePageAdapter extends PagerAdapter {

	private List<ImageView> images;

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list change
	 * the pages and the count.
	 */
	public ShowImagePageAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;// 可在更新adapter时，强制重绘全部视图。以达到手动更新ViewPager的目的。
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the ImageView itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images.get(position));
		return images.get(position);
	}

}
