/*
 * Queues code 5 on the fragment's handler, then dismisses popupWindow if it is showing; the queued
 * message runs later, not inside this click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PopupItemFiveClickListener implements android.view.View.OnClickListener {
    final AccountFragment fragment;

    PopupItemFiveClickListener(AccountFragment accountfragment) {
        fragment = accountfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.sendEmptyMessage(5);
        if (fragment.popupWindow.isShowing())
            fragment.popupWindow.dismiss();
    }
}
