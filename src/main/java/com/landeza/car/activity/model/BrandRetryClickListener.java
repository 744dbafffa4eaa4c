/*
 * Retry button handler that calls onStart on the stop/start callback; initView attaches it only
 * when that callback exists.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandRetryClickListener implements View.OnClickListener {
    final BrandPopWin popup;

    BrandRetryClickListener(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.actionListener.onStart();
    }
}
