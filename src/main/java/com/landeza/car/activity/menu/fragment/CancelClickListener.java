/*
 * Closes the owning fragment's date picker dialog when the cancel view is clicked, and changes
 * nothing else in the fragment.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.datePickerDialog.dismiss();
    }

    final ChuxianFragment fragment;
}
