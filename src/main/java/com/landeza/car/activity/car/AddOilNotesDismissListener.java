/*
 * Closes the refuel date dialog when its view is clicked, without touching the chosen time.
 */
package com.landeza.car.activity.car;

import android.view.View;

class AddOilNotesDismissListener implements View.OnClickListener {

    final AddOilNotesActivity activity;

    AddOilNotesDismissListener(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeDialog.dismiss();
    }
}
