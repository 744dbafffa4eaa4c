/*
 * Click listener that only dismisses the StorePopupWindow; the popup attaches it to its ll_top
 * strip.
 */
package com.landeza.car.activity.store;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {

    final StorePopupWindow popup;

    PopupCloseListener(StorePopupWindow pop) {
        popup = pop;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
