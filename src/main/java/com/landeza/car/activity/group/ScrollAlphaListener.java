/*
 * Dims the floating button to half opacity while the list is touch-scrolled or flinging, and
 * restores full opacity once scrolling stops; onScroll is left empty.
 */
package com.landeza.car.activity.group;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.AbsListView;

/**
 * 设置滚动时透明变化
 */
class ScrollAlphaListener implements AbsListView.OnScrollListener {

	final GroupFragment fragment;

	ScrollAlphaListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * View.setAlpha needs API 11 (Honeycomb), which the annotation targets. Each of the three
	 * scroll states sets the alpha explicitly.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			fragment.floatButton.setAlpha(0.5f);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			fragment.floatButton.setAlpha(1.0f);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			fragment.floatButton.setAlpha(0.5f);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
