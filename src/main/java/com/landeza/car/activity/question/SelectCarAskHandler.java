/*
 * Handles message 0, posted after a successful mileage update. It starts a refresh of the member
 * car list, whose reply sends the refresh broadcasts again, then returns the selected car as the
 * activity result and finishes.
 */
package com.landeza.car.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.MemberCarHelper;

class SelectCarAskHandler extends Handler {
    final SelectCarAskActivity activity;

    SelectCarAskHandler(SelectCarAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                MemberCarHelper.refreshMemberCars(new SelectCarAskSaveCallback(this));
                // selectedCar already holds the new mileage, which MileageUpdateCallback set
                // before posting this message.
                Intent intent = new Intent().putExtra("memberCar", activity.selectedCar);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            default: break;
        }
    }
}
