package com.landeza.car.activity.subscribe;

import android.view.View;

class SelectOptionOneListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    SelectOptionOneListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Lets a tap on the whole row select walletRadioButton.
        activity.walletRadioButton.setChecked(true);
    }
}
