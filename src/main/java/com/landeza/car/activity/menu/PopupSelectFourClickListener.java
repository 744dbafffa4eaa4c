package com.landeza.car.activity.menu;

import android.view.View;

/**
 * Queues code 4 on dataHandler; it runs after this click returns, once the popup is closed.
 */
class PopupSelectFourClickListener implements android.view.View.OnClickListener {
    final AccountInfoActivity activity;

    PopupSelectFourClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.dataHandler.sendEmptyMessage(4);
        if (activity.popupMenu.isShowing())
            activity.popupMenu.dismiss();
    }
}
