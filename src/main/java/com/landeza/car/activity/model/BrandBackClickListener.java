/*
 * Click handler that closes the brand popup it was built with when its back button is tapped.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandBackClickListener implements View.OnClickListener {
    final BrandPopWin popup;

    BrandBackClickListener(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
