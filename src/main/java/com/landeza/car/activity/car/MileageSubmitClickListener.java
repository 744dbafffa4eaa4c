/*
 * Logs point "201-2" on every click. An empty field or a value that
 * MileageDialogCancelClick.isPositiveMileage rejects shows a toast and submits nothing. A valid
 * value logs "21-5", goes to the owning fragment's updateMileage, and then the keyboard is hidden.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

/**
 * Checks the entered mileage and submits it. The action is passed on to updateMileage unchanged.
 */
class MileageSubmitClickListener implements View.OnClickListener {
    final CarFargment fragment;
    /** The older car tab's mileage dialog (the btn_cancel of layout_add_mileage). */
    final NewCarTestFragment testFragment;
    final String action;

    MileageSubmitClickListener(CarFargment fragment, String action) {
        this.fragment = fragment;
        this.testFragment = null;
        this.action = action;
    }

    MileageSubmitClickListener(NewCarTestFragment fragment, String action) {
        this.fragment = null;
        this.testFragment = fragment;
        this.action = action;
    }

    public void onClick(View view) {
        NetUtils.logPoint("201-2");
        // owner and mileageEdit take the testFragment side when it is set and the CarFargment side
        // otherwise, so one set of checks serves both.
        android.support.v4.app.Fragment owner = testFragment != null ? testFragment : fragment;
        android.widget.EditText mileageEdit = testFragment != null ? testFragment.mileageEdit : fragment.mileageEdit;
        // Trimmed first, so input of only spaces counts as empty.
        String mileage = mileageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mileage)) {
            Toast.makeText(owner.getActivity(), "\u8BF7\u8F93\u5165\u91CC\u7A0B", Toast.LENGTH_SHORT).show();
        } else if (!MileageDialogCancelClick.isPositiveMileage(mileage)) {
            Toast.makeText(owner.getActivity(), "\u91CC\u7A0B\u9700\u5927\u4E8E0", Toast.LENGTH_SHORT).show();
        } else {
            NetUtils.logPoint("21-5");
            if (testFragment != null) {
                testFragment.updateMileage(mileage, action);
            } else {
                fragment.updateMileage(mileage, action);
            }
            // The keyboard is hidden only after a submit; a rejected value leaves it showing.
            DialogFactory.hideKeyboardFromView(owner.getActivity(), mileageEdit);
        }
    }
}
