/*
 * Handles the reply to MemberCarHelper.refreshMemberCars for the submit callback; whatever text
 * arrives, it only sends the refresh broadcasts.
 */
package com.landeza.car.activity.menu.fragment;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class BaoyangCacheClearCallback implements TextSelectCallback {
    final BaoyangSubmitCallback parent;

    BaoyangCacheClearCallback(BaoyangSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextSelected(String text) {
        // Uses the application context rather than the fragment's activity, which the submit
        // callback finishes right after starting the refresh.
        CommonUtils.sendRefreshBroadcasts(App.getAppContext());
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
