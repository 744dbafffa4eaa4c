/*
 * Runs after the member cars are reloaded following an accepted mileage: a successful reply sends
 * the refresh broadcasts from the activity of the parent MileageCheckCallback's CarFargment, and a
 * failure is ignored.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class SubscribeSuccessCallback implements TextSelectCallback {
    final MileageCheckCallback parent;

    SubscribeSuccessCallback(MileageCheckCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onTextSelected(String text) {
        CommonUtils.sendRefreshBroadcasts(this.parent.fragment.getActivity());
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
