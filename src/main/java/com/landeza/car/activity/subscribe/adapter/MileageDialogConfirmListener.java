/*
 * Confirm-button handler for the mileage dialog: it reads the adapter's mileage field, rejects
 * empty, non-numeric or non-positive input with a toast, and otherwise hands the text to
 * submitMileage and closes the dialog.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class MileageDialogConfirmListener implements View.OnClickListener {
    final NextPartsAdapter outerAdapter;

    MileageDialogConfirmListener(NextPartsAdapter nextPartsAdapter) {
        outerAdapter = nextPartsAdapter;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("223-1");
        String mi = outerAdapter.mileageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mi)) {
            Toast.makeText(outerAdapter.context, "请输入里程", Toast.LENGTH_SHORT).show();
        } else {
            int mileage;
            try {
                // Input such as "12a", or a number past the int range, throws here. The toast then
                // repeats the empty-input message and the dialog stays open.
                mileage = Integer.parseInt(mi);
            } catch (NumberFormatException e) {
                Toast.makeText(outerAdapter.context, "请输入里程", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mileage <= 0) {
                Toast.makeText(outerAdapter.context, "里程需大于0", Toast.LENGTH_SHORT).show();
            } else {
                NetUtils.logPoint("21-5");
                // The trimmed string is passed on, not the parsed int, so submitMileage parses it
                // a second time.
                outerAdapter.submitMileage(mi);
                DialogFactory.hideKeyboardFromView(outerAdapter.context, outerAdapter.mileageEdit);
                outerAdapter.mileageDialog.dismiss();
            }
        }
    }
}
