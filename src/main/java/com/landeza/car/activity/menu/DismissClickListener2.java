/*
 * On click, closes the activity's plateDialog and does nothing else; GetTimesClickListener, by
 * contrast, calls getTimes first.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class DismissClickListener2 implements android.view.View.OnClickListener {
    final WebViewActivity activity;

    DismissClickListener2(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onClick(View view) {
    	activity.plateDialog.dismiss();
    }
}
