/*
 * Hides the soft keyboard whenever the master list's scroll state changes, so starting a scroll in
 * SelectMasterAskActivity dismisses any open keyboard; scroll positions themselves are ignored.
 */
package com.landeza.car.activity.question;

import android.widget.AbsListView;

import com.landeza.car.util.DialogFactory;

class SelectMasterAskScrollListener implements AbsListView.OnScrollListener {
    final SelectMasterAskActivity activity;

    SelectMasterAskScrollListener(SelectMasterAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        DialogFactory.hideKeyboard(activity);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
