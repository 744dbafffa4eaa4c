/*
 * Drives MaintenanceOptionsListActivity's view state from message codes, and every message first
 * hides loadingLayout. Code 0 shows the options, or the empty layout when there are none. Code 1
 * picks the default car from memberCarList and loads its options. Codes 3 and 4 turn an empty
 * screen into a loading view whose tap retries the car list or the options. Code 2 shows the empty
 * layout.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;

import java.util.Iterator;

class OptionsHandler extends Handler {
    final MaintenanceOptionsListActivity activity;

    OptionsHandler(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.loadingLayout.setVisibility(View.GONE);
        switch (message.what) {
        case 4:
            // Retry is offered only when no options are shown, so a failed page load leaves the
            // options already on screen visible.
            if (activity.optionList.size() <= 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setOnClickListener(new CarRetryClickListener(this));
            }
            return;

        case 0:
            activity.emptyLayout.setVisibility(View.GONE);
            activity.refreshView.setVisibility(View.VISIBLE);
            activity.adapter.setOptions(activity.optionList);
            if (activity.optionList.size() <= 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.refreshView.setVisibility(View.GONE);
            }
            return;

        case 1:
            // load the options of the member's default car
            Iterator iterator = activity.memberCarList.iterator();
            MemberCar membercar;
            do {
                if (!iterator.hasNext()) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.GONE);
                    return;
                }
                membercar = (MemberCar) iterator.next();
            } while (1 != membercar.getIsDefault());
            // loadOptions runs before memberCar is assigned, so anything that reads memberCar
            // during this call still sees the previous car.
            activity.loadOptions(membercar.getCarId());
            ImageLoader imageloader = ImageLoader.getInstance();
            imageloader.displayImage(CommonUtils.getFullUrl(membercar.getBrandLogo()), activity.addButton, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
            activity.memberCar = membercar;
            break;
        case 2:
            break;
        case 3:
            if (activity.optionList.size() <= 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setOnClickListener(new EmptyStateRetryClickListener(this));
            }
            return;
        default:
            return;
        }
        // Reached by code 2 and by code 1 after a default car is found. The empty layout stays
        // until message 0 from the options load switches to the list.
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.refreshView.setVisibility(View.GONE);
    }
}
