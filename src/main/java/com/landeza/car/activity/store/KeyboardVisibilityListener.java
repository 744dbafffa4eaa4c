/*
 * Hides the submit button while the soft keyboard appears open and shows it again otherwise,
 * judged on every layout pass.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StoreReserveActivity activity;

    KeyboardVisibilityListener(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Open means the root view is over 100 px taller than rootLayout, e.g. 1920 against 1100.
        if (this.activity.rootLayout.getRootView().getHeight() - this.activity.rootLayout.getHeight() > 100) {
            this.activity.submitButton.setVisibility(View.GONE);
        } else {
            this.activity.submitButton.setVisibility(View.VISIBLE);
        }
    }
}
