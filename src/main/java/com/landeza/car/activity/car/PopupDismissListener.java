/*
 * When the popup is dismissed, the fragment's city title is refreshed through refreshCityTitle.
 */
package com.landeza.car.activity.car;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CarFargment fragment;

    PopupDismissListener(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onDismiss() {
        this.fragment.refreshCityTitle();
    }
}
