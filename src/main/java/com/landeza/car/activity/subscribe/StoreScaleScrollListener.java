/*
 * Rescales the visible store cards on each scroll, moving each card's vertical scale between 0.9
 * and 1.0 according to how near its left edge is to the centred slot.
 */
package com.landeza.car.activity.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StoreScaleScrollListener extends RecyclerView.OnScrollListener {

	final FromMainSelectStoreActivity activity;

	StoreScaleScrollListener(FromMainSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		int count = activity.storePager.getChildCount();
		if (count == 0) return;
		// Child 0 supplies the reference width.
		int childWidth = activity.storePager.getChildAt(0).getWidth();
		// minLimit is the left edge of a centred card, for example (1080 - 800) / 2 = 140 for a
		// 1080 px pager with 800 px cards.
		int minLimit = (activity.storePager.getWidth() - childWidth) / 2;
		// side items shrink to 90% height and grow back to full height as they reach the centre slot
		for (int i = 0; i < count; i++) {
			View child = recyclerView.getChildAt(i);
			float scale = 0f;
			if (child.getLeft() <= minLimit) {
				if (child.getLeft() < minLimit - child.getWidth()) {
					scale = 1.0f;
				} else {
					// For example, left 60 with width 800 and minLimit 140 gives (140 - 60) / 800
					// = 0.1, so the height becomes 0.99.
					scale = (minLimit - child.getLeft()) * 1.0f / child.getWidth();
				}
				child.setScaleY(1.0f - scale * 0.1f);
			} else if (child.getLeft() <= recyclerView.getWidth() - minLimit) {
				// For example, left 540 in a 1080 px view gives (1080 - 140 - 540) / 800 = 0.5, so
				// the height becomes 0.95.
				scale = (recyclerView.getWidth() - minLimit - child.getLeft()) * 1.0f / child.getWidth();
				child.setScaleY(0.9f + scale * 0.1f);
			} else {
				child.setScaleY(0.9f + scale * 0.1f);
			}
		}
	}

}
