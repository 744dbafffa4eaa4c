package com.landeza.car.widget;

/**
 * Banner pager of the question square; it works as CycleViewPager.
 */
public class QuestionCircleViewPager extends CycleViewPager {

	public interface ImageCycleViewListener extends CycleViewPager.ImageCycleViewListener {
	}
}
