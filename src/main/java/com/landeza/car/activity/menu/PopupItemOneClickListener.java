/*
 * Queues code 1 on the fragment's handler, then dismisses popupWindow if it is showing; the queued
 * message runs later, not inside this click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PopupItemOneClickListener implements android.view.View.OnClickListener {
    final AccountFragment fragment;

    PopupItemOneClickListener(AccountFragment accountfragment) {
        fragment = accountfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.sendEmptyMessage(1);
        if (fragment.popupWindow.isShowing())
            fragment.popupWindow.dismiss();
    }
}
