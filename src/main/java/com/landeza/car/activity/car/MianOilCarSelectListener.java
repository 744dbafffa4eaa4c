package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * When the picked car has a different car id, logs a point and switches the fuel screen to that
 * car. It then rebuilds the month list from the car's buy time, using an empty string when there
 * is none, and scrolls the pager to the last month if the adapter exists. Next it clears the fuel
 * records and loads the last month: a label of the form Y年M月 becomes Y-M before loading. The month
 * list must be non-empty. Picking a car with the same id does nothing.
 */
class MianOilCarSelectListener implements MemberCarUpdateCallback {

    final MianOilActivity activity;

    MianOilCarSelectListener(MianOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberCarUpdated(MemberCar memberCar) {
        if (!memberCar.getCarId().equals(activity.memberCar.getCarId())) {
            NetUtils.logPoint("209-3");

            activity.memberCar = memberCar;
            if (!TextUtils.isEmpty(activity.memberCar.getBuyTime())) {
                activity.months = CommonUtils.getMonthsSince(activity.memberCar.getBuyTime());
            }
            else {
                activity.months = CommonUtils.getMonthsSince("");
            }
            if (activity.monthAdapter != null) {
                activity.monthAdapter.setMonths(activity.months);
                activity.monthPager.smoothScrollToPosition(activity.months.size() - 1);
            }
            activity.oilItems.clear();
            activity.oilRecordAdapter.notifyDataSetChanged();

            // turn the last month label into the year-month form used for loading
            String currentMonth = activity.months.get(activity.months.size() - 1);
            currentMonth = currentMonth.replaceAll("年", "-").replace("月", "");
            activity.loadOilByMonth(currentMonth);
        }
    }

}
