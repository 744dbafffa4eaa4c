/*
 * ScrollView that replaces the caller's vertical overscroll limit with its own density-scaled
 * extraOverscroll, while horizontal values pass through unchanged.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView
{
	private int extraOverscroll;

	public OverScrollView(final Context context)
	{
		super(context);
		applyDensity(context);
	}

	public OverScrollView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		applyDensity(context);
	}

	public OverScrollView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		applyDensity(context);
	}

	private void applyDensity(final Context context)
	{
		final float density = context.getResources().getDisplayMetrics().density;
		// Multiplies the stored value by the display density and truncates: 15 at density 1.5
		// becomes 22.
		this.extraOverscroll = (int) (this.extraOverscroll * density);
	}

	@Override
	protected boolean overScrollBy(final int deltaX, final int deltaY, final int scrollX, final int scrollY,
			final int scrollRangeX, final int scrollRangeY, final int maxOverScrollX, final int maxOverScrollY, final boolean isTouchEvent)
	{
		// Only maxOverScrollY is replaced, so extraOverscroll alone sets how far vertical
		// overscroll can go.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, this.extraOverscroll, isTouchEvent);
	}
}
