/*
 * Makes a back button on the release screen behave like the system back key by calling
 * onBackPressed.
 */
package com.landeza.car.activity.model;

import android.view.View;

class ReleaseBackListener implements View.OnClickListener {
    final ReleaseActivity activity;

    ReleaseBackListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView)
    {
        activity.onBackPressed();
    }
}
