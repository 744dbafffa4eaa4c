/*
 * Handles a retry tap by calling loadMemberCars, which fetches the car list again rather than one
 * car's records.
 */
package com.landeza.car.activity.car;

import android.view.View;

class ReloadFirstPageClickListener implements android.view.View.OnClickListener {
    ReloadFirstPageClickListener(RecordHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.loadMemberCars();
    }

    final RecordHandler handler;
}
