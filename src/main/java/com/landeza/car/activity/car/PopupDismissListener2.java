/*
 * When the popup this listener is attached to closes, MianOilActivity rebuilds its plate view
 * through initPlateView.
 */
package com.landeza.car.activity.car;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    PopupDismissListener2(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.initPlateView();
    }

    final MianOilActivity activity;
}
