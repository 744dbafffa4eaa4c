/*
 * Maps a contiguous integer range onto wheel indexes: index i is startValue + i, each item's text
 * is that value as a decimal string, and the widest text sets the column width. notifyDataChanged
 * passes changes on to the attached view.
 */
package com.landeza.car.wheelview;

import android.graphics.Paint;

/**
 * Numeric items of a TimeWheelView, from startValue to endValue inclusive.
 */
public class WheelAdapter
{
	private int startValue;
	private int endValue;
	private TimeWheelView wheelView;

	public void setWheelView(final TimeWheelView wheelView)
	{
		this.wheelView = wheelView;
	}

	public void setStartValue(final int startValue)
	{
		this.startValue = startValue;
	}

	public void setEndValue(final int endValue)
	{
		this.endValue = endValue;
	}

	public int getItemCount()
	{
		// An inverted range counts as empty, so a start of 10 and an end of 5 yield 0 items.
		return (this.endValue >= this.startValue) ? this.endValue - this.startValue + 1 : 0;
	}

	public String getItemText(final int index)
	{
		return String.valueOf(this.getItemValue(index));
	}

	public int getItemValue(final int index)
	{
		return this.startValue + index;
	}

	public int getIndexOfValue(final int value)
	{
		final int index = value - this.startValue;
		if (index < 0)
			return 0;
		// Clamps into the valid range: with 2000..2010, value 2015 gives index 10 and 1999 gives
		// 0; an empty range gives 0.
		return Math.min(index, Math.max(this.getItemCount() - 1, 0));
	}

	public float getMaxItemWidth(final Paint paint)
	{
		float max = 0;
		for (int i = 0; i < this.getItemCount(); i++)
			max = Math.max(max, paint.measureText(this.getItemText(i)));
		return max;
	}

	public void notifyDataChanged()
	{
		if (this.wheelView != null)
		{
			this.wheelView.updateTextMetrics();
			this.wheelView.requestRefresh();
		}
	}
}
