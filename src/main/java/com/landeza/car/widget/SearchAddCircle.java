package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rotating circle shown while an address search runs; it draws like SearchMasterCircle.
 */
public class SearchAddCircle extends SearchMasterCircle {

    public SearchAddCircle(Context context) {
        super(context);
    }

    public SearchAddCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAddCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
