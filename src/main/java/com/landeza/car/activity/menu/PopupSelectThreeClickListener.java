package com.landeza.car.activity.menu;

import android.view.View;

/**
 * Queues code 3 on dataHandler; it runs after this click returns, once the popup is closed.
 */
class PopupSelectThreeClickListener implements android.view.View.OnClickListener {
    final AccountInfoActivity activity;

    PopupSelectThreeClickListener(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.dataHandler.sendEmptyMessage(3);
        if (activity.popupMenu.isShowing())
            activity.popupMenu.dismiss();
    }
}
