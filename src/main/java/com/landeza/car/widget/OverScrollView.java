package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The check-car screen's name for wheelview.OverScrollView.
 */
public class OverScrollView extends com.landeza.car.wheelview.OverScrollView implements View.OnTouchListener {

	public OverScrollView(Context context) {
		super(context);
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set as its own touch listener: touches pass on to the scroll view itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
