/*
 * Handles a store page for SaListActivity. It parses the text with Gson into StoreMainPage
 * objects, merges them into activity.stores, and then signals the handler with 0 to refresh or 1
 * to show the empty header.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.CommonUtils;

import java.util.List;

class SaLoadCallback implements TextSelectCallback {

    final SaListActivity activity;

     SaLoadCallback(SaListActivity saListActivity) {
        activity = saListActivity;
    }

    @Override
    public void onTextSelected(String data) {
        activity.closeLoadingDialog();
        data = CommonUtils.parseSearchResult(data, activity.mContext);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<StoreMainPage> list = gson.fromJson(data,
                    new SaTypeToken(this).getType());
            // The clear happens before any check on the result, so a reset followed by an empty or
            // null page leaves stores empty and sends 1.
            if (activity.pageNumber == 0) {
                activity.stores.clear();
            }
            activity.pageNumber++;
            // Example: after a reset, pageNumber becomes 1 and the page is accepted even if empty.
            // On page 4, an empty list shows the no-more-staff toast instead.
            if (activity.pageNumber == 1 || (list != null && list.size() > 0)) {
                if (list != null && list.size() > 0) {
                    activity.stores.addAll(list);
                    activity.handler.sendEmptyMessage(0);
                } else {
                    if (activity.stores.size() <= 0) {
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } else {
                Toast.makeText(activity.mContext, "没有更多服务人员了！",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onIndexedTextSelected(int errorCode, String data) {
        activity.closeLoadingDialog();
    }
}
