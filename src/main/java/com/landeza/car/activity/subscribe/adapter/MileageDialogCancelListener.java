/*
 * Cancel-button handler for the mileage dialog that NextPartsAdapter builds: it logs a point,
 * hides the keyboard from the adapter's mileage field and dismisses the dialog without submitting
 * anything.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class MileageDialogCancelListener implements View.OnClickListener {
    final NextPartsAdapter outerAdapter;

    MileageDialogCancelListener(NextPartsAdapter nextPartsAdapter) {
        outerAdapter = nextPartsAdapter;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("223-2");
        DialogFactory.hideKeyboardFromView(outerAdapter.context, outerAdapter.mileageEdit);
        outerAdapter.mileageDialog.dismiss();
    }
}
