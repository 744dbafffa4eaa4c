package com.landeza.car.activity.menu;

import android.view.View;

/**
 * Queues code 5 on dataHandler; it runs after this click returns, once the popup is closed.
 */
class PopupSelectFiveClickListener implements android.view.View.OnClickListener {
    final AccountInfoActivity activity;

    PopupSelectFiveClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.dataHandler.sendEmptyMessage(5);
        if (activity.popupMenu.isShowing())
            activity.popupMenu.dismiss();
    }
}
