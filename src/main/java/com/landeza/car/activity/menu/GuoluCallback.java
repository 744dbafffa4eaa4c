/*
 * Merges one page of guolu records into the activity's per-month map with
 * RecordUtils.groupGuoluByMonth, then queues code 4, or 9 while the map is empty. A response that
 * arrives while guoluPage is 1 first clears the map and the summary. The first non-null response
 * after that supplies the header summary.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.GetGuolu;

class GuoluCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountInfoActivity activity;

    GuoluCallback(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String guoluData) {
        activity.closeLoadingDialog();
        // Gson throws on malformed JSON, and this method does not catch it.
        GetGuolu guolu = new Gson().fromJson(guoluData, GetGuolu.class);
        if (activity.guoluPage == 1) {
        	activity.guoluMap.clear();
        	activity.guoluData = null;
        }
        if (guolu != null) {
            // Each page with rows moves guoluPage on by one, so the next request asks for the
            // following page. An empty page keeps the counter and shows the toast only if earlier
            // rows exist.
            if (guolu != null && activity.guoluData == null) {
                 activity.guoluData = guolu;
                if (guolu.rows != null && guolu.rows.size() > 0) {
                     activity.guoluPage++;
                     activity.guoluMap = RecordUtils.groupGuoluByMonth(
                    		  activity.guoluMap, guolu.rows);
                }
            } else
            if (guolu.rows != null && guolu.rows.size() > 0) {
               activity.guoluPage++;
                activity.guoluMap = RecordUtils.groupGuoluByMonth(
                         activity.guoluMap, guolu.rows);
            } else if (activity.guoluMap.size() > 0)
                Toast.makeText(activity.mContext, "\u6CA1\u6709\u66F4\u591A\u4E86", Toast.LENGTH_SHORT).show();
            // Code 4 makes the handler show monthAvg unformatted and yearTotal to one decimal.
            if (activity.guoluMap.size() <= 0)
                activity.uiHandler.sendEmptyMessage(9);
            else
                activity.uiHandler.sendEmptyMessage(4);
        }
    }
}
