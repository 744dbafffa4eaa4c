package com.landeza.car.wheelview;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Time-based scroller: moves from a start position by a delta over a duration, shaped by the
 * interpolator. computeOffset advances the current position.
 */
public class ScrollerHelper
{
	private final Interpolator interpolator;
	private int startX;
	private int startY;
	private int deltaX;
	private int deltaY;
	private int currX;
	private int currY;
	private int duration;
	private long startTime;
	private boolean finished = true;

	public ScrollerHelper()
	{
		this(new LinearInterpolator());
	}

	public ScrollerHelper(final Interpolator interpolator)
	{
		this.interpolator = interpolator;
	}

	public int currentX()
	{
		return this.currX;
	}

	public int currentY()
	{
		return this.currY;
	}

	public void start(final int x, final int y, final int dx, final int dy, final int duration)
	{
		this.startX = x;
		this.startY = y;
		this.currX = x;
		this.currY = y;
		this.deltaX = dx;
		this.deltaY = dy;
		this.duration = Math.max(duration, 0);
		this.startTime = SystemClock.uptimeMillis();
		this.finished = false;
	}

	public void startBy(final int dx, final int dy, final int duration)
	{
		this.start(this.currX, this.currY, dx, dy, duration);
	}

	public void forceFinish()
	{
		this.finished = true;
	}

	/**
	 * Returns true while the scroll runs (and once more on the call that reaches its end).
	 */
	public boolean computeOffset()
	{
		if (this.finished)
			return false;
		final long elapsed = SystemClock.uptimeMillis() - this.startTime;
		if (elapsed >= this.duration)
		{
			this.currX = this.startX + this.deltaX;
			this.currY = this.startY + this.deltaY;
			this.finished = true;
			return true;
		}
		final float t = this.interpolator.getInterpolation(elapsed / (float) this.duration);
		this.currX = this.startX + Math.round(t * this.deltaX);
		this.currY = this.startY + Math.round(t * this.deltaY);
		return true;
	}
}
