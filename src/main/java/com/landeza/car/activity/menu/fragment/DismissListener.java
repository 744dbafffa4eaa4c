/*
 * Click handler that only dismisses GuoluFragment's pickerDialog, leaving the date text and every
 * other field untouched.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissListener implements OnClickListener {

    final GuoluFragment owner;

    DismissListener(GuoluFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.pickerDialog.dismiss();
    }

}
