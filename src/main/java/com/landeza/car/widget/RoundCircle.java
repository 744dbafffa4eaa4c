package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rotating circle of the car screen; it draws like RoundCircleTrouble.
 */
public class RoundCircle extends RoundCircleTrouble {

    public RoundCircle(Context context) {
        super(context);
    }

    public RoundCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
