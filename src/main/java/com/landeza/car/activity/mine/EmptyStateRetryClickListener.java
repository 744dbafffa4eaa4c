/*
 * Retry tap that OptionsHandler installs after the member-car list fails to load. It starts the
 * car list fetch again through loadMemberCars.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class EmptyStateRetryClickListener implements android.view.View.OnClickListener {
    final OptionsHandler owner;

    EmptyStateRetryClickListener(OptionsHandler optionshandler) {
        owner = optionshandler;
    }

    @Override
    public void onClick(View view) {
        owner.activity.loadMemberCars();
    }
}
