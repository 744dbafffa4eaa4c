/*
 * Closes the mileage dialog of whichever fragment it was built with, logging point "201-1" and
 * hiding the keyboard from that fragment's mileage field before dismissing.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class ConfirmDialogClickListener implements View.OnClickListener {
    final CarFargment fragment;
    /** The older car tab's mileage dialogs (the btn_ok of layout_add_mileage). */
    final NewCarTestFragment testFragment;

    ConfirmDialogClickListener(CarFargment fragment) {
        this.fragment = fragment;
        this.testFragment = null;
    }

    ConfirmDialogClickListener(NewCarTestFragment fragment) {
        this.fragment = null;
        this.testFragment = fragment;
    }

    public void onClick(View view) {
        NetUtils.logPoint("201-1");
        // Each constructor sets only one of the two fields, so a non-null testFragment selects the
        // NewCarTestFragment path and the return skips the CarFargment one.
        if (testFragment != null) {
            DialogFactory.hideKeyboardFromView(testFragment.getActivity(), testFragment.mileageEdit);
            testFragment.dialog.dismiss();
            return;
        }
        DialogFactory.hideKeyboardFromView(fragment.getActivity(), fragment.mileageEdit);
        fragment.mileageDialog.dismiss();
    }
}
