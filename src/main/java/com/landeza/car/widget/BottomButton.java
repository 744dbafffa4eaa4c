/*
 * A TextView styled as a button: centred white text, clickable, and a set of methods that each
 * replace the background with one fixed solid colour.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Full-width action button at the bottom of a screen; its background colour tells its state.
 */
public class BottomButton extends TextView {

	public BottomButton(Context context) {
		super(context);
		init();
	}

	public BottomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		// A plain TextView is not clickable by default; this makes it take touch events and show
		// pressed states like a button.
		setClickable(true);
	}

	/** Not available. */
	public void setBackgroundGray() {
		setBackgroundColor(Color.parseColor("#CCCCCC"));
	}

	public void setBackgroundRed() {
		setBackgroundColor(Color.parseColor("#F04B4B"));
	}

	public void setBackgroundBlue() {
		setBackgroundColor(Color.parseColor("#3A8CF0"));
	}

	public void setBackgroundColor15() {
		setBackgroundColor(Color.parseColor("#FF7F15"));
	}

	public void setBackgroundColor26() {
		setBackgroundColor(Color.parseColor("#262626"));
	}
}
