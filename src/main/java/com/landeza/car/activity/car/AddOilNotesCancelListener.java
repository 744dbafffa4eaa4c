package com.landeza.car.activity.car;

import android.view.View;

class AddOilNotesCancelListener implements View.OnClickListener {

    final AddOilNotesActivity activity;

    AddOilNotesCancelListener(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the date dialog; refuelTimeText keeps its previous value.
        activity.timeDialog.dismiss();
    }
}
