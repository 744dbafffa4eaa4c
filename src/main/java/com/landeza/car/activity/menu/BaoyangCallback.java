/*
 * Follows the same paging flow as the other category callbacks, except that records come from
 * maintenances. An empty later page shows no toast and only repeats code 3.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.util.RecordUtils;

class BaoyangCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountInfoActivity activity;

    BaoyangCallback(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String baoyangData) {
        activity.closeLoadingDialog();
        GetBaoyang baoyang = new Gson().fromJson(baoyangData, GetBaoyang.class);
        if (activity.baoyangPage == 1) {
            activity.baoyangMap.clear();
            activity.baoyangData = null;
        }
        if (baoyang != null) {
            // Only the first response after page 1's reset is kept as the summary; later pages
            // never replace it.
            if (activity.baoyangData == null)
                activity.baoyangData = baoyang;
            // Each page with records moves baoyangPage on by one; an empty page leaves it
            // unchanged.
            if (baoyang.maintenances != null && baoyang.maintenances.size() > 0) {
                activity.baoyangPage++;
                activity.baoyangMap = RecordUtils.groupBaoyangByMonth(activity.baoyangMap, baoyang.maintenances);
            }
        	// Sends code 9 while nothing has been merged yet, otherwise code 3.
        	if (activity.baoyangMap.size() <= 0)
                activity.uiHandler.sendEmptyMessage(9);
            else
            	activity.uiHandler.sendEmptyMessage(3);
        }
    }
}
