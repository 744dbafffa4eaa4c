/*
 * Closes the fragment's date picker dialog on click without writing any date, so the date fields
 * keep their values.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class BaoxianDismissListener implements View.OnClickListener {
    final BaoxianFragment fragment;

    BaoxianDismissListener(BaoxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePickerDialog.dismiss();
    }
}
