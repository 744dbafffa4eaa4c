/*
 * Closes the fragment's picker dialog on click without reading the picker, so dateText is left
 * untouched.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class TingcheDismissListener implements View.OnClickListener {
    final TingcheFragment fragment;

    TingcheDismissListener(TingcheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickerDialog.dismiss();
    }
}
