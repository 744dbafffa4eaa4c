package com.landeza.car.activity.car;

import android.support.v7.widget.RecyclerView;

/** While the cards are dragged the swipe tip is hidden; it shows again when they rest. */
class PagerScrollStateListener extends RecyclerView.OnScrollListener {
	final NewCarTestFragment fragment;

	PagerScrollStateListener(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		fragment.tipView.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE
				? android.view.View.VISIBLE : android.view.View.INVISIBLE);
	}
}
