package com.landeza.car.wheelview;

/**
 * One queued move of a ScrollableView: either to an absolute scroller position (a target step)
 * or by a delta, each over its duration in ms.
 */
public class ScrollStep
{
	private static final int DEFAULT_DURATION = 500;

	private final boolean targetStep;
	private final int x;
	private final int y;
	private final int duration;

	private ScrollStep(final boolean targetStep, final int x, final int y, final int duration)
	{
		this.targetStep = targetStep;
		this.x = x;
		this.y = y;
		this.duration = duration;
	}

	/** Moves to scroller position (x, y). */
	public static ScrollStep at(final int x, final int y)
	{
		return new ScrollStep(true, x, y, DEFAULT_DURATION);
	}

	/** Moves by (dx, dy) over duration ms. */
	public static ScrollStep timed(final int dx, final int dy, final int duration)
	{
		return new ScrollStep(false, dx, dy, duration);
	}

	public boolean isTargetStep()
	{
		return this.targetStep;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public int getDeltaX()
	{
		return this.x;
	}

	public int getDeltaY()
	{
		return this.y;
	}

	public int getTargetX()
	{
		return this.x;
	}

	public int getTargetY()
	{
		return this.y;
	}
}
