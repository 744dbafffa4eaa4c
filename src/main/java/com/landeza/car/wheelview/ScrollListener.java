package com.landeza.car.wheelview;

/**
 * Told when a ScrollableView comes to rest after the finger has lifted.
 */
public interface ScrollListener
{
	void onScrollEnd(ScrollableView view);
}
