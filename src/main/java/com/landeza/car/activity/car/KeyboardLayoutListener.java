/*
 * Hides the submit button while the soft keyboard appears to be open, judged by how much shorter
 * the layout is than its root view.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecordMaintainceActivity activity;

    KeyboardLayoutListener(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        // Example: a root of 1920 and a layout of 1100 give 820, which is above 100, so the button
        // is hidden.
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            activity.submitButton.setVisibility(View.GONE);
        } else {
            activity.submitButton.setVisibility(View.VISIBLE);
        }
    }
}
