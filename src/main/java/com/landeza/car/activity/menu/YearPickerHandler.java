/*
 * Handler for the account screen's year picker. Messages 1 to 5 each log the same point, set the
 * year label and load data for one fixed year; other codes do nothing.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.NetUtils;

class YearPickerHandler extends Handler {

    final AccountFragment fragment;

    YearPickerHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 is the latest year, and each higher number goes one year back, so message
            // 3 is two years before message 1.
            case 1:
                NetUtils.logPoint("24-1");
                // The label has a suffix after the year, while loadData gets the bare year string.
                fragment.yearLabel.setText("2015年");
                fragment.loadData("2015");
                break;
            case 2:
                NetUtils.logPoint("24-1");
                fragment.yearLabel.setText("2014年");
                fragment.loadData("2014");
                break;
            case 3:
                NetUtils.logPoint("24-1");
                fragment.yearLabel.setText("2013年");
                fragment.loadData("2013");
                break;
            case 4:
                NetUtils.logPoint("24-1");
                fragment.yearLabel.setText("2012年");
                fragment.loadData("2012");
                break;
            case 5:
                NetUtils.logPoint("24-1");
                fragment.yearLabel.setText("2011年");
                fragment.loadData("2011");
                break;
        }
    }
}
