package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.util.PriceFormatter;

/**
 * Switches the fuel screen's layouts by message code. Every message first shows the list and hides
 * the left container and the bottom bar. Code 0 binds the records and fills mileage, cost and
 * volume from oilData, or zeros when oilData is null. Code 1 shows zeros with only the bottom bar
 * visible. Code 2 shows only the left container and makes the right container a retry button that
 * reloads the selected month. Code 3 reloads the selected month and calls headerRefreshing. Other
 * codes leave only the list shown.
 */
class MianOilHandler extends Handler {

    final MianOilActivity activity;

    MianOilHandler(MianOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.listContainer.setVisibility(View.VISIBLE);
        activity.leftContainer.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);

        switch (msg.what) {
            case 0:
                activity.oilRecordAdapter.setRecords(activity.oilItems);
                if (activity.oilData != null) {
                    activity.mileageView.setText(activity.oilData.totalMileage + "公里");
                    activity.priceView.setText("￥" + PriceFormatter.formatPrice(activity.oilData.totalExpense));
                    activity.volumeView.setText(PriceFormatter.formatPrice(activity.oilData.totalVolume) + "升");
                }
                else {
                    activity.mileageView.setText("0公里");
                    activity.priceView.setText("￥0");
                    activity.volumeView.setText("0升");
                }
                break;

            case 1:
                activity.priceView.setText("￥0");
                activity.volumeView.setText("0升");
                activity.mileageView.setText("0公里");
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.GONE);
                activity.leftContainer.setVisibility(View.GONE);
                break;

            case 2:
                activity.bottomBar.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.GONE);
                activity.leftContainer.setVisibility(View.VISIBLE);
                activity.rightContainer.setOnClickListener(new MianOilRetryClickListener(this));
                break;
            case 3:
                activity.loadOilByMonth(activity.selectedMonth);
                activity.refreshView.headerRefreshing();
                break;

            default:
                break;
        }
    }
}
