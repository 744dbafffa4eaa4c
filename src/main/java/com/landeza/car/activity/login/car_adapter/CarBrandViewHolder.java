/*
 * Caches the name TextView of a row so CarBrandAdapter skips repeated lookups.
 */
package com.landeza.car.activity.login.car_adapter;

import android.widget.TextView;

class CarBrandViewHolder
{

    TextView textView;

    CarBrandViewHolder()
    {
    }
}
