/*
 * Chooses which of the maintenance record screen's views is visible for each message code. Each
 * message first hides the error and empty layouts. Message 0 shows the list with recordsByMonth,
 * and 2 shows the empty state. Message 3 picks the default car from memberCars and loads its
 * records, or shows the empty state when there are no cars. Messages 4 and 5 show the error layout
 * with a retry. Message 1 and unknown codes only do the hiding.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MemberCar;

import java.util.Iterator;

class RecordHandler extends Handler {
    RecordHandler(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Hidden up front so that a state left over from an earlier message does not linger;
        // refreshView is not reset here.
        activity.errorLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recordListAdapter.updateData(activity.recordsByMonth);
                break;

            case 2:
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyTextView.setText("\u6682\u65E0\u7EF4\u4FDD\u8BB0\u5F55");
                activity.findViewById(R.id.empty_iv).setVisibility(View.VISIBLE);
                activity.addButton.setVisibility(View.INVISIBLE);
                break;

            case 3:
                // With no cars, the empty state uses a slightly different fixed text from message
                // 2.
                if (activity.memberCars.size() <= 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setText("\u6682\u65E0\u7EF4\u4FDD\u8BB0\u5F55\uFF01");
                    activity.findViewById(R.id.empty_iv).setVisibility(View.VISIBLE);
                    activity.addButton.setVisibility(View.INVISIBLE);
                } else {
                    MemberCar carToShow = null;
                    // The first car whose isDefault equals 1 is chosen; any later car flagged as
                    // default is ignored.
                    for (Iterator iterator = activity.memberCars.iterator(); iterator.hasNext(); ) {
                        MemberCar memberCar = (MemberCar) iterator.next();
                        if (1 == memberCar.getIsDefault()) {
                            carToShow = memberCar;
                            break;
                        }
                    }

                    // Without a default car there is nothing to load
                    if (carToShow == null) {
                        // memberCar keeps its previous value, and refreshView stays as it was
                        // while both state layouts remain hidden.
                        return;
                    }
                    // loadRecords receives the id directly; memberCar is updated only after the
                    // request has been started.
                    activity.loadRecords(carToShow.getCarId());
                    ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(carToShow.getBrandLogo()), activity.sortButton, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
                    activity.memberCar = carToShow;
                }
                break;

            case 4:
                // Applies only when nothing is listed: if records are already shown, a failure
                // leaves them visible instead of showing the error layout.
                if (activity.recordsByMonth.size() <= 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    // Message 4 retries by fetching the car list again. A new listener replaces
                    // the old one each time.
                    activity.retryLayout.setOnClickListener(new ReloadFirstPageClickListener(this));
                }
                break;

            case 5:
                if (activity.recordsByMonth.size() <= 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    // Message 5 retries only the current car's records, so memberCar must already
                    // be set.
                    activity.retryLayout.setOnClickListener(new ReloadCarRecordsClickListener(this));
                }
                break;

            default:
                break;
        }
    }

    final MiantenanceRecordActivity activity;
}
