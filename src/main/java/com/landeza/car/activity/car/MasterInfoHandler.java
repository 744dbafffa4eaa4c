package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

/**
 * On message 0, which MasterInfoCallback sends after filling options, gives the list to the
 * adapter and then sets the option list view's height from its children; other messages are
 * ignored.
 */
class MasterInfoHandler extends Handler {

    final MasterInfoWActivity activity;

    MasterInfoHandler(MasterInfoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                activity.masterAdapter.setOptions(activity.options);
                CommonUtils.setListViewHeightByChildren(activity.optionListView);
                break;

            default:
                break;
        }

    }
}
