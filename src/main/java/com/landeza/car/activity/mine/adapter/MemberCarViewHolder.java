/*
 * Caches a car row's logo, series, plate and default-mark views for reuse by MemberCarAdapter.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 会员车辆 ViewHolder
 */
class MemberCarViewHolder {
    ImageView brandLogoView;
    TextView seriesView;
    TextView plateView;
    ImageView defaultMarkView;

}
