/*
 * Caches the single name TextView of a row for CarBrandSimpleAdapter.
 */
package com.landeza.car.activity.login.car_adapter;

import android.widget.TextView;

class SimpleBrandViewHolder
{

    TextView textView;

    SimpleBrandViewHolder()
    {
    }
}
