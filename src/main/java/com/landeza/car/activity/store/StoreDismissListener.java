/*
 * When a StoreActivity popup closes, resets the activity's sortLabel text color to the font_hint
 * color resource.
 */
package com.landeza.car.activity.store;

import android.widget.PopupWindow;

import com.landeza.car.R;

class StoreDismissListener implements PopupWindow.OnDismissListener {
    final StoreActivity activity;

    StoreDismissListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDismiss() {
        activity.sortLabel.setTextColor(activity.mContext.getResources().getColor
                (R.color.font_hint));
    }
}
