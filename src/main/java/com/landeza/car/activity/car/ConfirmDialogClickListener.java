package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class ConfirmDialogClickListener implements View.OnClickListener {
    final CarFargment fragment;

    ConfirmDialogClickListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the mileage dialog without submitting. The keyboard is hidden first, from the field
     * that still holds it.
     */
    public void onClick(View view) {
        NetUtils.logPoint("201-1");
        DialogFactory.hideKeyboardFromView(fragment.getActivity(), fragment.mileageEdit);
        fragment.mileageDialog.dismiss();
    }
}
