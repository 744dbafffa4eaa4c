/*
 * Once a text result arrives, tells other screens to refresh and reloads the current user's member
 * car list. The text itself and indexed results are ignored.
 */
package com.landeza.car.activity.login;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;

class RegistAddCarMemberCallback implements TextSelectCallback {
    final RegistAddCarActivity activity;

    RegistAddCarMemberCallback(RegistAddCarActivity registAddCarActivity) {
        this.activity = registAddCarActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        CommonUtils.sendRefreshBroadcasts(this.activity.activityContext);
        // App.currentUser must be non-null when this runs, because it is dereferenced without a
        // check.
        App.currentUser.memberCar = MemberCarHelper.getMemberCarList();
    }
}
