/*
 * Subclasses describe the sections through the abstract methods. The final BaseAdapter methods
 * turn a flat list position into (section, position in section) by walking the sections from the
 * start, where each section takes one header row plus its items. A section with no items still has
 * its header row, and each lookup is linear in the number of sections.
 */
package com.landeza.car.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections: each section is a header row followed by its items. Subclasses
 * give the sections; list positions are mapped to (section, position in section).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// The +1 counts the header row, so sections of 2 and 3 items give 7 rows.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSectionForPosition(position);
		// Header rows have no item: null here, and -1 from getItemId.
		return inSection < 0 ? null : getItem(section, inSection);
	}

	@Override
	public final long getItemId(int position) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSectionForPosition(position);
		return inSection < 0 ? -1 : getItemId(section, inSection);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep recycled header views apart from item views.
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public boolean isSectionHeader(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			if (position == start) {
				return true;
			}
			// The position lay inside the previous section, so it is an item row.
			if (position < start) {
				return false;
			}
			start += getCountForSection(i) + 1;
		}
		return false;
	}

	public int getSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) {
				return i;
			}
			start = end;
		}
		// A position past the last row falls back to section 0.
		return 0;
	}

	/** The item index within its section, or -1 for a section header. */
	public int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) {
				// Example with sections of 2 and 3: position 5 lies in section 1 (rows 3 to 6),
				// giving 5 - 3 - 1 = 1, while position 3 gives -1.
				return position - start - 1;
			}
			start = end;
		}
		return -1;
	}
}
