/*
 * Answers the mileage confirmation dialog built by BaoyangSubmitCallback, whose datePickerDialog
 * field holds that dialog while it is shown.
 */
package com.landeza.car.activity.menu.fragment;

import com.landeza.car.util.DialogActionCallback;

class BaoyangMileageConfirmListener implements DialogActionCallback {
    final BaoyangSubmitCallback parent;

    BaoyangMileageConfirmListener(BaoyangSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // The flag is set before onClick2 so that call sees it; both buttons close the dialog.
        parent.fragment.updateMileageFlag = 1;
        parent.fragment.onClick2();
        parent.fragment.datePickerDialog.dismiss();
    }

    @Override
    public void onCancel() {
        parent.fragment.datePickerDialog.dismiss();
    }
}
