/*
 * Tracks a current page for a RecyclerView. When scrolling goes idle, snapToCenter finds the child
 * whose centre is nearest the centre of the padded area and smooth-scrolls by that gap. That
 * scroll ends idle again, so the next pass finds the item centred (within 1 px) or unable to move,
 * and records its adapter position. Position changes, from snapping or from scrollToPosition,
 * reach every registered listener with the old and new positions.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that pages: when a scroll comes to rest it centres the nearest item as far as it can
 * still scroll (an edge item stays at the edge), which becomes the current position, and tells the
 * page listeners.
 */
public class RecyclerViewPager extends RecyclerView {

	public interface OnPageChangedListener {
		void OnPageChanged(int oldPosition, int newPosition);
	}

	private final List<OnPageChangedListener> pageListeners = new ArrayList<OnPageChangedListener>();
	private int currentPosition = 0;

	public RecyclerViewPager(Context context) {
		super(context);
	}

	public RecyclerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addOnPageChangedListener(OnPageChangedListener listener) {
		pageListeners.add(listener);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/** A page set from code is reported even when it is the current one: callers load its data on it. */
	@Override
	public void scrollToPosition(int position) {
		super.scrollToPosition(position);
		if (position != NO_POSITION && position == currentPosition) {
			// Iterating over a copy lets a listener add listeners while it is being notified,
			// without a ConcurrentModificationException.
			for (OnPageChangedListener listener : new ArrayList<OnPageChangedListener>(pageListeners)) {
				listener.OnPageChanged(position, position);
			}
			return;
		}
		updatePosition(position);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state == SCROLL_STATE_IDLE) {
			snapToCenter();
		}
	}

	private void snapToCenter() {
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager == null || getChildCount() == 0) {
			return;
		}
		boolean horizontal = layoutManager.canScrollHorizontally();
		// Example: a width of 1000 with no padding gives a centre of 500; a child spanning 700 to
		// 900 is 300 off, so the list scrolls by 300.
		int center = horizontal ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2
				: (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
		View nearest = null;
		int nearestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
			int distance = childCenter - center;
			// The strict comparison keeps the first child when two are equally near.
			if (Math.abs(distance) < Math.abs(nearestDistance)) {
				nearestDistance = distance;
				nearest = child;
			}
		}
		if (nearest == null) {
			return;
		}
		// The canScroll check lets the first or last item settle off-centre: at the start,
		// canScrollHorizontally(-300) is false, so the position is taken at once.
		if (Math.abs(nearestDistance) > 1
				&& (horizontal ? canScrollHorizontally(nearestDistance) : canScrollVertically(nearestDistance))) {
			if (horizontal) {
				smoothScrollBy(nearestDistance, 0);
			} else {
				smoothScrollBy(0, nearestDistance);
			}
		} else {
			updatePosition(getChildAdapterPosition(nearest));
		}
	}

	private void updatePosition(int position) {
		// Nothing is reported for NO_POSITION or an unchanged page.
		if (position == NO_POSITION || position == currentPosition) {
			return;
		}
		int oldPosition = currentPosition;
		currentPosition = position;
		for (OnPageChangedListener listener : new ArrayList<OnPageChangedListener>(pageListeners)) {
			listener.OnPageChanged(oldPosition, position);
		}
	}
}
