/*
 * Click listener that dismisses the completion screen's help dialog, whichever view it is attached
 * to.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

    final NewAddCarCompleteActivity activity;

    PopupDismissListener(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helpDialog.dismiss();
    }
}
