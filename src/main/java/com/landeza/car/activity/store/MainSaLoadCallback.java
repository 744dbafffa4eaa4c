/*
 * Handles a store page for MainSaListActivity. The text goes through CommonUtils.parseSearchResult
 * and Gson into StoreMainPage objects, is merged into activity.stores, and the handler is then
 * told to refresh the adapter (0) or show the empty header (1).
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.CommonUtils;

import java.util.List;

class MainSaLoadCallback implements TextSelectCallback {

    final MainSaListActivity activity;

    MainSaLoadCallback(MainSaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String data) {
        activity.closeLoadingDialog();
        data = CommonUtils.parseSearchResult(data, activity.mContext);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<StoreMainPage> list = gson.fromJson(data,
                    new MainSaTypeToken(this).getType());
            // pageNumber rises on every non-empty response. Example: after a reset it goes from 0
            // to 1, and a 10-item list clears stores and then adds 10; on later pages items are
            // appended.
            activity.pageNumber++;
            // A null list always ends at the toast. An empty list reaches the inner branch only
            // while stores is empty; otherwise it also shows the toast.
            if (list != null && (list.size() > 0 || activity.stores.size() <= 0)) {
                if (list != null && list.size() > 0) {
                    // first page after a reset replaces the old entries
                    if (activity.pageNumber == 1) {
                        activity.stores.clear();
                    }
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

    /**
     * Error path: it only closes the loading dialog, and errorCode, data and the list are left
     * untouched.
     */
    @Override
    public void onIndexedTextSelected(int errorCode, String data) {
        activity.closeLoadingDialog();
    }
}
