/*
 * Completion callback passed to MemberCarHelper.refreshMemberCars after a record is saved. An
 * error reply from that refresh is ignored.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class SaveSuccessCallback implements TextSelectCallback {
    final SaveRecordCallback callback;

    SaveSuccessCallback(SaveRecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs after the car list refresh and tells the pages to refresh.
     */
    @Override
    public void onTextSelected(String response) {
        // The application context stays valid after SaveRecordCallback has already finished the
        // activity.
        CommonUtils.sendRefreshBroadcasts(App.getAppContext());
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
    }
}
