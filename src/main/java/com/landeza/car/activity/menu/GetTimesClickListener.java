/*
 * On click, calls the activity's getTimes and then dismisses plateDialog, so the dialog closes
 * only after getTimes returns.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class GetTimesClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;

    GetTimesClickListener(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onClick(View view) {
       activity.getTimes();
       activity.plateDialog.dismiss();
    }
}
