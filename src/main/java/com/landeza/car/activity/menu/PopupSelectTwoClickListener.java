package com.landeza.car.activity.menu;

import android.view.View;

/**
 * Queues code 2 on dataHandler; it runs after this click returns, once the popup is closed.
 */
class PopupSelectTwoClickListener implements android.view.View.OnClickListener {
    final AccountInfoActivity activity;

    PopupSelectTwoClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.dataHandler.sendEmptyMessage(2);
        if (activity.popupMenu.isShowing())
            activity.popupMenu.dismiss();
    }
}
