/*
 * Adds one page of tingche records to the activity's per-month map through
 * RecordUtils.groupTingcheByMonth and queues code 5, or 9 when no records have been merged.
 * tingchePage counts which page to fetch next, and a value of 1 means the next response starts
 * from an empty map and no summary.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.GetTingche;

class TingcheCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountInfoActivity activity;

    TingcheCallback(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String tingcheData) {
        activity.closeLoadingDialog();
        // Malformed JSON makes Gson throw, uncaught here, while empty input yields null and skips
        // every step below.
        GetTingche tingche = new Gson().fromJson(tingcheData, GetTingche.class);
        if (activity.tingchePage == 1) {
            activity.tingcheMap.clear();
            activity.tingcheData = null;
        }
        if (tingche != null) {
            // The first response after a reset supplies the header summary. Example: page 1 with 5
            // rows sets tingchePage to 2 and sends code 5; a later empty page keeps it at 2 and
            // shows the toast.
            if (tingche != null && activity.tingcheData == null) {
                activity.tingcheData = tingche;
                if (tingche.rows != null && tingche.rows.size() > 0) {
                     activity.tingchePage++;
                     activity.tingcheMap = RecordUtils.groupTingcheByMonth(
                    		  activity.tingcheMap, tingche.rows);
                }
            } else
            if (tingche.rows != null && tingche.rows.size() > 0) {
                activity.tingchePage++;
                activity.tingcheMap = RecordUtils.groupTingcheByMonth(
                		 activity.tingcheMap, tingche.rows);
            } else if (activity.tingcheMap.size() > 0)
                Toast.makeText(activity.mContext, "\u6CA1\u6709\u66F4\u591A\u4E86", Toast.LENGTH_SHORT).show();
            // Decides between the empty state and the filled list from the merged map alone, not
            // from this response.
            if (activity.tingcheMap.size() <= 0)
                activity.uiHandler.sendEmptyMessage(9);
            else
                activity.uiHandler.sendEmptyMessage(5);
        }
    }
}
