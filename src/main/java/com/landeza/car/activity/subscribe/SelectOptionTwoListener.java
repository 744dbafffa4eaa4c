package com.landeza.car.activity.subscribe;

import android.view.View;

class SelectOptionTwoListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    SelectOptionTwoListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Lets a tap on the whole row select wechatRadioButton.
        activity.wechatRadioButton.setChecked(true);
    }
}
