package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.OilDetail;

class AddOilNotesOilItemClickListener implements AdapterView.OnItemClickListener {

    final AddOilNotesActivity activity;

    AddOilNotesOilItemClickListener(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position maps straight into oilAdapter; the chosen OilDetail is kept for saving, and
        // its oil name is shown.
        activity.oilTypeDialog.dismiss();
        activity.selectedOil = (OilDetail) activity.oilDetailAdapter.getItem(position);
        activity.oilTypeText.setText(activity.selectedOil.oil);
    }
}
