/*
 * Click handler that dismisses the brand popup it was built with; initView attaches it to the
 * close button.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandCloseClickListener implements View.OnClickListener {
    final BrandPopWin popup;

    BrandCloseClickListener(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
