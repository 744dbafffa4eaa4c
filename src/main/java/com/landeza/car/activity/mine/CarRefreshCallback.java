/*
 * Runs once MemberCarHelper has refreshed the member's car list after a save. It sends the app's
 * refresh broadcasts through the owning callback's activity context; the other callback path does
 * nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class CarRefreshCallback implements TextSelectCallback {

    final SaveCarInfoCallback2 owner;

    CarRefreshCallback(SaveCarInfoCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String result) {
        CommonUtils.sendRefreshBroadcasts(owner.activity.activityContext);
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
    }

}
