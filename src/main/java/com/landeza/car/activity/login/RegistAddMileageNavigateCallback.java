/*
 * After a text result, broadcasts a refresh and reloads the default member car into the activity.
 * It then asks the activity's handler to stamp the car's save time and opens the main screen with
 * the car's 4S flag.
 */
package com.landeza.car.activity.login;

import android.content.Intent;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;

class RegistAddMileageNavigateCallback implements TextSelectCallback {
    private final MemberCar car;
    final RegistAddMileageActivity activity;

    RegistAddMileageNavigateCallback(RegistAddMileageActivity activity, MemberCar car) {
        this.activity = activity;
        this.car = car;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        CommonUtils.sendRefreshBroadcasts(this.activity.mContext);
        // The default car must be set before the empty message is sent, because the handler reads
        // activity.car to key the saved time.
        this.activity.car = MemberCarHelper.getDefaultMemberCar();
        this.activity.handler.sendEmptyMessage(0);
        Intent intent = new Intent(this.activity, MainActivity.class);
        // The flag comes from the car passed in at construction, not from the reloaded default
        // car.
        intent.putExtra("is4sCar", this.car.is4SCar());
        this.activity.startActivity(intent);
    }
}
