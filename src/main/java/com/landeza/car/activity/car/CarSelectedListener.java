/*
 * Reacts to a car picked from the member car list. When its id differs from the current car, it
 * makes that car the default, hides the transparent mask and flips the card back if its front is
 * hidden. It then stops the progress timer, clears the progress counters and schedules a reload
 * five seconds later.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class CarSelectedListener implements MemberCarUpdateCallback {
    final CarFargment fragment;

    CarSelectedListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void onMemberCarUpdated(MemberCar memberCar) {
        // Requires fragment.memberCar and the picked car's id to be non-null. Picking the current
        // car again does nothing.
        if (!memberCar.getCarId().equals(fragment.memberCar.getCarId())) {
            NetUtils.logPoint("108-15");
            fragment.replaceDefaultCar(memberCar);
            fragment.rootView.findViewById(R.id.fragment_transparent_mask).setVisibility(View.GONE);
            if(fragment.frontLayout.getVisibility() == View.GONE){
				Logger.logHttp("");
				fragment.reverseFlipFirst();
			}
            fragment.progressTimer.cancel();
            fragment.progressLimit = 0;
            fragment.progressTicks = 0;
            fragment.uiHandler.postDelayed(new DelayedRefreshRunnable(this),5000L);
        }
    }
}
