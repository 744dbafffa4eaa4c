/*
 * Receives one page of baoxian records as JSON, merges it into AccountInfoActivity's per-month map
 * and asks uiHandler to repaint. The activity's page counter drives paging: page 1 starts over,
 * and each response with rows advances it by one. An empty later page leaves the counter where it
 * is.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.GetBaoxian;

class BaoxianCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountInfoActivity activity;

    BaoxianCallback(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // Only closes the loading dialog, so the page counter and the map stay as they were.
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String baoxianData) {
        activity.closeLoadingDialog();
        // Gson returns null for empty input, and then nothing below runs and no repaint is queued.
        GetBaoxian baoxian = new Gson().fromJson(baoxianData, GetBaoxian.class);
        if (activity.baoxianPage == 1) {
            activity.baoxianMap.clear();
            activity.baoxianData = null;
        }
        if (baoxian != null) {
            // The first response after a reset becomes the header summary, and later pages only
            // add rows. Example: page 1 with 10 rows sets baoxianPage to 2 and sends code 2; an
            // empty page 2 leaves it at 2, shows the toast and sends code 2 again.
            if (baoxian != null && activity.baoxianData == null) {
                activity.baoxianData = baoxian;
                if (baoxian.rows != null && baoxian.rows.size() > 0) {
                    activity.baoxianPage++;
                    activity.baoxianMap =
                            RecordUtils.groupBaoxianByMonth(activity.baoxianMap,
                                    baoxian.rows);
                }
            } else
            if (baoxian.rows != null && baoxian.rows.size() > 0) {
                activity.baoxianPage++;
                activity.baoxianMap = RecordUtils.groupBaoxianByMonth(
                                activity.baoxianMap, baoxian.rows);
            } else if (activity.baoxianMap.size() > 0)
                Toast.makeText(activity.mContext, "\u6CA1\u6709\u66F4\u591A\u4E86", Toast.LENGTH_SHORT).show();
            // If the map is still empty after merging, code 9 is sent for the empty state, even
            // when the response was not null.
            if (activity.baoxianMap.size() <= 0)
                activity.uiHandler.sendEmptyMessage(9);
            else
                activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
