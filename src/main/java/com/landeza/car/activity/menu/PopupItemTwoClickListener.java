/*
 * Queues code 2 on the fragment's handler, then dismisses popupWindow if it is showing; the queued
 * message runs later, not inside this click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PopupItemTwoClickListener implements android.view.View.OnClickListener {
    final AccountFragment fragment;

    PopupItemTwoClickListener(AccountFragment accountfragment) {
        fragment = accountfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.sendEmptyMessage(2);
        if (fragment.popupWindow.isShowing())
            fragment.popupWindow.dismiss();
    }
}
