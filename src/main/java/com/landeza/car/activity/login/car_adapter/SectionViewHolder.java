/*
 * Caches a section row's letter header, name and logo views for CarBrandSectionAdapter's
 * recycling.
 */
package com.landeza.car.activity.login.car_adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SectionViewHolder
{

    TextView letterView;
    TextView nameView;
    ImageView logoView;

    SectionViewHolder()
    {
    }
}
