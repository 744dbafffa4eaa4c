/*
 * Reacts to the user picking a car in MaintenanceOptionsListActivity. It stores the chosen
 * MemberCar, resets paging, shows the car's brand logo on the add button and reloads the options
 * for that car.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;

class CarChooseListener implements MemberCarCallback {
    final MaintenanceOptionsListActivity activity;

    CarChooseListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onMemberCarChanged(MemberCar membercar) {
        NetUtils.logPoint("179-3");
        activity.memberCar = membercar;
        // Paging has to restart before loadOptions, because OptionsListCallback replaces the list
        // only when pageNumber is 0 and otherwise appends to it.
        activity.pageNumber = 0;
        ImageLoader imageloader = ImageLoader.getInstance();
        imageloader.displayImage(CommonUtils.getFullUrl(membercar.getBrandLogo()), activity.addButton, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
        activity.loadOptions(membercar.getCarId());
    }
}
