/*
 * Records which parts the user ticks on the detect-info screen in the static DetectInfoActivity
 * cache, keyed by partId, and recolours each part's label. It also switches the reserve button
 * between two modes based on the cache size. With one or more cached parts, the button reads 记录
 * (record) and opens the account screen; with none, it reads 预约 (reserve) and runs the reserve
 * action.
 */
package com.landeza.car.activity.car;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.NextParts;
import com.landeza.car.util.NetUtils;

/**
 * part checked listener
 * 
 */
class PartCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DetectInfoActivity activity;

    final NextParts parts;

    final TextView label;

    PartCheckedListener(DetectInfoActivity activity, NextParts parts, TextView label) {
        this.activity = activity;
        this.parts = parts;
        this.label = label;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            NetUtils.logPointValue(109.2);

            // Because the cache is static, the size check below counts parts ticked through every
            // listener, not just this one.
            DetectInfoActivity.cache.put(parts.partId, parts.partName);

            label.setTextColor(activity.mContext.getResources().getColor(R.color.red_color));
        }
        else {
            DetectInfoActivity.cache.remove(parts.partId);

            label.setTextColor(activity.mContext.getResources().getColor(R.color.type_color));
        }
        if (DetectInfoActivity.cache.size() > 0) {
            activity.reserveButton.setText("记录");
            activity.reserveButton.setBackgroundResource(R.drawable.detect_info_confirm_2);
            activity.reserveButton.setOnClickListener(new BookingRecordClickListener(this));
        }
        else {
            activity.reserveButton.setText("预约");
            activity.reserveButton.setBackgroundResource(R.drawable.detect_info_confirm_bg);
            activity.reserveButton.setOnClickListener(new BookingClickListener(this));
        }

    }
}
