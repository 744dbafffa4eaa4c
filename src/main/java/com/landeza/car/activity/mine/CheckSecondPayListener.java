/*
 * Click listener that checks the activity's card-pay radio button; it does not set payMode itself.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CheckSecondPayListener implements View.OnClickListener {
    final MaintenanActivity activity;

    CheckSecondPayListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardPayRadio.setChecked(true);
    }
}
