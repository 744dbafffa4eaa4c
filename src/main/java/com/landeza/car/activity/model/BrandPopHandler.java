package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BrandPopHandler extends Handler {
    final BrandPopWin popup;

    BrandPopHandler(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case 0:
                // A null or empty result shows the empty view; a non-empty result hides it.
                // The adapter still receives the list.
                if (popup.brands == null || popup.brands.size() <= 0) {
                    popup.emptyView.setVisibility(View.VISIBLE);
                } else {
                    popup.emptyView.setVisibility(View.GONE);
                }
                popup.adapter.setBrands(popup.brands);
                break;
        }
    }
}
