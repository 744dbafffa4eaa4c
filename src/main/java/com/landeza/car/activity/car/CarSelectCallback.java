/*
 * Applies the car picked in the car selector. The car becomes the activity's memberCar, paging
 * restarts at 1, the car's brand logo is drawn rounded into sortButton and its records load.
 */
package com.landeza.car.activity.car;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class CarSelectCallback implements MemberCarCallback {
    CarSelectCallback(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onMemberCarChanged(MemberCar car) {
        NetUtils.logPoint("110-5");
        activity.memberCar = car;
        // Reset before loadRecords so the new car starts from page 1. recordsByMonth is not
        // cleared here, but MaintenanceListCallback clears it when an s_ok response arrives for
        // page 1.
        activity.currentPage = 1;
        ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(car.getBrandLogo()), activity.sortButton, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
        activity.loadRecords(car.getCarId());
    }

    final MiantenanceRecordActivity activity;
}
