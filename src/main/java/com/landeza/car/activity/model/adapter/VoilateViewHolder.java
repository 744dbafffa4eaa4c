/*
 * Holds the plate number view of one row for reuse.
 */
package com.landeza.car.activity.model.adapter;

import android.widget.TextView;

class VoilateViewHolder {
			TextView plateNumber;
}
