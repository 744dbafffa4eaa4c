/*
 * Click listener for the date picker dialog. It copies the picked date into one of three insurance
 * date fields, chosen by index, then closes the dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class InsuranceOptionClickListener implements View.OnClickListener {

    final InsuranceActivity activity;
    final int index;

    InsuranceOptionClickListener(InsuranceActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String date = activity.wheelPicker.getDate();
        // Index 0 fills createdView, 1 beginView and 2 endView. Any other index sets nothing, but
        // the dialog is still dismissed.
        switch (index) {
            case 0:
                activity.createdView.setText(date);
                break;
            case 1:
                activity.beginView.setText(date);
                break;
            case 2:
                activity.endView.setText(date);
                break;
        }
        activity.dialog.dismiss();
    }
}
