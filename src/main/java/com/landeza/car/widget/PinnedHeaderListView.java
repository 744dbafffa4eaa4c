/*
 * Maps raw list positions to sections through SectionedBaseAdapter, both for clicks and for
 * drawing. After the rows are drawn, dispatchDraw asks the adapter for the header of the section
 * holding the first visible row, caches it with that section, and paints it over the top. When the
 * next section's header comes near, the pinned header is pushed up by the overlap. The click
 * listener turns a raw position into either a section click or a (section, position) click.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a SectionedBaseAdapter that keeps the header of the top section pinned above the
 * rows, and reports clicks as section headers or (section, position) items.
 */
public class PinnedHeaderListView extends ListView {

	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
			ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
			if (adapterView instanceof ListView) {
				// Rows added with addHeaderView come before adapter rows, so they are subtracted;
				// a click on one of them leaves a negative value and is ignored below.
				rawPosition -= ((ListView) adapterView).getHeaderViewsCount();
			}
			// With header or footer views the list wraps the adapter, so the wrapper is opened to
			// reach the sectioned adapter.
			if (adapter instanceof android.widget.HeaderViewListAdapter) {
				adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			if (!(adapter instanceof SectionedBaseAdapter) || rawPosition < 0 || rawPosition >= adapter.getCount()) {
				return;
			}
			SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
			int section = sectioned.getSectionForPosition(rawPosition);
			int position = sectioned.getPositionInSectionForPosition(rawPosition);
			// Example with sections of 2 and 3 items: position 3 is the header of section 1
			// (position -1, a section click), and position 5 is item 1 of section 1.
			if (position < 0) {
				onSectionClick(adapterView, view, section, id);
			} else {
				onItemClick(adapterView, view, section, position, id);
			}
		}

		public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
	}

	private SectionedBaseAdapter sectionedAdapter;
	private View pinnedHeader;
	/**
	 * -1 matches no section, so the first draw always builds a header view.
	 */
	private int pinnedSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter leaves sectionedAdapter null and turns pinning off; the cached header
		// belonged to the old adapter and is dropped.
		sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		pinnedHeader = null;
		pinnedSection = -1;
		super.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (sectionedAdapter == null || sectionedAdapter.getCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (first < 0) {
			return;
		}
		int section = sectionedAdapter.getSectionForPosition(first);
		if (section != pinnedSection || pinnedHeader == null) {
			// The old header goes back as convertView, so the adapter can rebind it for the new
			// section.
			pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
			pinnedSection = section;
		}
		if (pinnedHeader == null) {
			return;
		}
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		pinnedHeader.measure(widthSpec, heightSpec);
		pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
		int offset = 0;
		View second = getChildAt(1);
		// Example: the header is 40 px tall and the next row is the next section's header with its
		// top at 25, so offset is -15 and the pinned header slides up without overlapping it.
		if (second != null && sectionedAdapter.isSectionHeader(first + 1) && second.getTop() < pinnedHeader.getMeasuredHeight()) {
			offset = second.getTop() - pinnedHeader.getMeasuredHeight();
		}
		canvas.save();
		canvas.translate(0, offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
