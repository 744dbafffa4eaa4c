/*
 * Merges one page of youhao records into the activity's per-month map with
 * RecordUtils.groupYouHaoByMonth and queues code 1, or 9 while the map is empty. Page 1 clears the
 * earlier map and summary before the response is used.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.GetYouHao;

class YouHaoCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountInfoActivity activity;

    YouHaoCallback(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String youhaoData) {
        activity.closeLoadingDialog();
        GetYouHao youhao = new Gson().fromJson(youhaoData, GetYouHao.class);
        // youhaoPage is reset to 1 by ItemFilterReceiver, so a response to that first request
        // replaces rather than extends the list.
        if (activity.youhaoPage == 1) {
            activity.youhaoMap.clear();
            activity.youhaoData = null;
        }
        if (youhao != null) {
            // The first page also carries the summary totals
            if (youhao != null && activity.youhaoData == null) {
                activity.youhaoData = youhao;
                if (youhao.rows != null && youhao.rows.size() > 0) {
                    activity.youhaoPage++;
                    activity.youhaoMap = RecordUtils.groupYouHaoByMonth(activity.youhaoMap, youhao.rows);
                }
            } else
            if (youhao.rows != null && youhao.rows.size() > 0) {
                activity.youhaoPage++;
                activity.youhaoMap = RecordUtils.groupYouHaoByMonth(
                        activity.youhaoMap, youhao.rows);
            } else if (activity.youhaoMap.size() > 0)
                Toast.makeText(activity.mContext, "\u6CA1\u6709\u66F4\u591A\u4E86", Toast.LENGTH_SHORT).show();
            // Code 1 makes the handler show monthAvg and yearTotal from the first response,
            // formatted to one decimal.
            if (activity.youhaoMap.size() <= 0)
                activity.uiHandler.sendEmptyMessage(9);
            else
                activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
