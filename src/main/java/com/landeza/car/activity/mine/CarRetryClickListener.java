/*
 * Retry tap that OptionsHandler installs after an options load fails. It reloads the options for
 * the selected car, so memberCar must be non-null.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarRetryClickListener implements android.view.View.OnClickListener {
    final OptionsHandler owner;

    CarRetryClickListener(OptionsHandler optionshandler) {
        owner = optionshandler;
    }

    @Override
    public void onClick(View view) {
        owner.activity.loadOptions(owner.activity.memberCar.getCarId());
    }
}
