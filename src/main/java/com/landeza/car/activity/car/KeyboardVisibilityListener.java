/*
 * Hides the save button while the soft keyboard is up and shows it again afterwards. It does this
 * by comparing the root view's height with the content layout's height on each global layout pass,
 * for example a 1920px root over an 1100px layout.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowOilItemDetailActivity activity;

    KeyboardVisibilityListener(ShowOilItemDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A height gap above 100px means the soft keyboard is shown
        if(activity.rootLayout.getRootView()
                .getHeight() - activity.rootLayout.getHeight() > 100){
            activity.saveButton.setVisibility(View.GONE);
        } else {
            activity.saveButton.setVisibility(View.VISIBLE);
        }
    }
}
