/*
 * Scroll listener for the date pager that, on each scroll, sets the scale of every attached child.
 * It compares each child's left edge with the side padding a centred page leaves.
 */
package com.landeza.car.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OilCurveScrollListener extends RecyclerView.OnScrollListener {
	final OilCurveActivity activity;

	OilCurveScrollListener(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Child 0's width gives the side padding, e.g. pager 1080 and child 880 give 100.
		int childCount = activity.pager.getChildCount();
		// With no children attached, getChildAt(0) would return null, so the pass is skipped.
		if (childCount == 0) return;
		int width = activity.pager.getChildAt(0).getWidth();
		int padding = (activity.pager.getWidth() - width) / 2;
		for (int i = 0; i < childCount; ++i) {
			View child = recyclerView.getChildAt(i);
			if (child.getLeft() <= padding) {
				child.setScaleX(1);
				child.setScaleY(1);
			} else {
				child.setScaleX(1);
				child.setScaleY(1);
			}
		}
	}
}
