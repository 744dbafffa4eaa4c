package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class CarSelectedListener implements MemberCarUpdateCallback {
    final CarFargment fragment;

    CarSelectedListener(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onMemberCarUpdated(MemberCar paramMemberCar) {
        // Choosing the car already shown does nothing. Both cars need a non-null carId.
        if (!paramMemberCar.getCarId().equals(fragment.memberCar.getCarId())) {
            NetUtils.logPoint("108-15");
            fragment.requestSwitchCar(paramMemberCar);
            fragment.rootView.findViewById(R.id.fragment_transparent_mask).setVisibility(View.GONE);
            if(fragment.defaultLayout.getVisibility() == View.GONE){
				Logger.logHttp("");
				fragment.showProgressLayout();
			}
            // Progress state is cleared for the new car, and message 7 reloads it after 5 s.
            fragment.resetProgress();
            fragment.maxProgress = 0;
            fragment.progressPoint = 0;
            fragment.fragmentHandler.postDelayed(new DelayedRefreshRunnable(this),5000L);
        }
    }
}
