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
        int height1 = this.activity.rootLayout.getHeight();
        // A gap of more than 100 raw pixels (not dp) between the root view and the layout hides
        // the bottom button (8). Otherwise the button is shown (0).
        if(height - height1 > 100) {
            this.activity.bottomButton.setVisibility(View.GONE);
        }
        else {
            this.activity.bottomButton.setVisibility(View.VISIBLE);
        }
    }
}
