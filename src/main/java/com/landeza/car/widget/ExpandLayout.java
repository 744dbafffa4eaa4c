package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the subscribe screens and their layouts use for ExpandLinearLayout.
 */
public class ExpandLayout extends ExpandLinearLayout {

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
