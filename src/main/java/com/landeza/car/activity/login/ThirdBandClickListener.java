/*
 * Click listener tied to a ThirdBandMobileActivity; its onClick takes no action for any view.
 */
package com.landeza.car.activity.login;

import android.view.View;

class ThirdBandClickListener implements View.OnClickListener {
    final ThirdBandMobileActivity activity;
    ThirdBandClickListener(ThirdBandMobileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
