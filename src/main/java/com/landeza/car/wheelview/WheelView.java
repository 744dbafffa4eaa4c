/*
 * Shows the adapter's items as NumberPicker display strings, with the picker value being the item
 * index.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Single wheel over the items of a ListWheelAdapter; the current item is the selected index.
 */
public class WheelView extends NumberPicker {

	public int textSize;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListWheelAdapter<?> adapter) {
		int count = adapter.getItemsCount();
		// At least one slot, so an empty adapter still shows a single blank item instead of an
		// empty range.
		String[] values = new String[Math.max(count, 1)];
		values[0] = "";
		for (int i = 0; i < count; i++)
			values[i] = adapter.getItem(i);
		// Displayed values are cleared before min and max change, so the old array, which may be
		// shorter than the new range, is not read in between.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(values.length - 1);
		setDisplayedValues(values);
		setWrapSelectorWheel(false);
	}

	public void setCurrentItem(int index) {
		setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
	}

	public int getCurrentItem() {
		return getValue();
	}
}
