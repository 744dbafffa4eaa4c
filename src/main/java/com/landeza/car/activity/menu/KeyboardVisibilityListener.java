/*
 * Global layout listener that hides the maintenance screen's delete button while the soft keyboard
 * appears open. Otherwise it shows the button only in edit mode.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MaintenanceActivity activity;

    KeyboardVisibilityListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Root height minus content height: for example 1920 minus 1100 gives 820, which is over
        // 100, so the button is hidden.
        int heightDiff = activity.contentLayout.getRootView().getHeight() - activity.contentLayout
                .getHeight();
        // a large height difference means the soft keyboard is shown
        if (heightDiff > 100) {
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            if (activity.editMode) {
                activity.deleteButton.setVisibility(View.VISIBLE);
            } else {
                activity.deleteButton.setVisibility(View.GONE);
            }
        }
    }
}
