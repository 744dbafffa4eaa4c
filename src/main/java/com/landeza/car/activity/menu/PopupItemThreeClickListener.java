/*
 * Queues code 3 on the fragment's handler, then dismisses popupWindow if it is showing; the queued
 * message runs later, not inside this click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PopupItemThreeClickListener implements android.view.View.OnClickListener {
    final AccountFragment fragment;

    PopupItemThreeClickListener(AccountFragment accountfragment) {
        fragment = accountfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.sendEmptyMessage(3);
        if (fragment.popupWindow.isShowing())
            fragment.popupWindow.dismiss();
    }
}
