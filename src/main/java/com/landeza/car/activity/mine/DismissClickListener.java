/*
 * Click listener that dismisses the activity's photo dialog; photoDialog must be non-null when the
 * click arrives.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
    final MainToUpdateCarInfoActivity activity;

    DismissClickListener(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }
}
