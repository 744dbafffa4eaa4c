/*
 * Caches the three text views of a suggestion row, so getView skips repeated lookups.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.TextView;

/**
 * 里程、问题、建议保养 ViewHolder
 */
class MaintenanceOptionViewHolder {

    TextView mileageView;
    TextView questionView;
    TextView adviceView;


}
