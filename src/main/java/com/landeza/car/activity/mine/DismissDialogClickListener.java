/*
 * Closes activity.sampleDialog when its view is tapped; nothing else on the screen changes.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final UpdateCarInfoActivity activity;

    DismissDialogClickListener(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sampleDialog.dismiss();
    }

}
