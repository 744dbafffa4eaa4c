package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rotating car circle of the car screen; it draws like RoundCircleTroubleDown.
 */
public class CircleCar extends RoundCircleTroubleDown {

    public CircleCar(Context context) {
        super(context);
    }

    public CircleCar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
