package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubscribeOrderMainActivity activity;

    KeyboardVisibilityListener2(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override
    public void onGlobalLayout() {
        int height = this.activity.rootLayout.getRootView().getHeight();
        int layoutHeight = this.activity.rootLayout.getHeight();
        // A gap of more than 100 raw pixels (not dp) between the root view and the layout hides
        // the bottom button. Otherwise the button is shown.
        if(height - layoutHeight > 100) {
            this.activity.bottomButton.setVisibility(View.GONE);
        }
        else {
            this.activity.bottomButton.setVisibility(View.VISIBLE);
        }
    }
}
