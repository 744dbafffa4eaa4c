/*
 * Copies the date currently shown in the fragment's wheel picker into one of three date fields,
 * chosen by the index given at construction, then closes the picker dialog.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class BaoxianDateSelectListener implements View.OnClickListener {
    final BaoxianFragment fragment;
    final int index;

    BaoxianDateSelectListener(BaoxianFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String selected = fragment.wheelDatePicker.getSelected();
        // Index 0, 1 and 2 pick the start, effective and expiry fields. Any other index writes
        // nothing, but the dialog is still dismissed below.
        switch (index) {
            case 0:
                fragment.startDateView.setText(selected);
                break;
            case 1:
                fragment.effectiveDateView.setText(selected);
                break;
            case 2:
                fragment.expiryDateView.setText(selected);
                break;
        }
        fragment.datePickerDialog.dismiss();
    }
}
