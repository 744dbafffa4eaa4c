/*
 * Closes the maintenance fragment's date picker dialog on click without changing the selected
 * date.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class BaoyangDismissListener implements View.OnClickListener {
    final BaoyangFragment fragment;

    BaoyangDismissListener(BaoyangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePickerDialog.dismiss();
    }
}
