/*
 * Handles the store-list response for StorePageFragment, and both paths first clear the loading
 * flag and end the header refresh. An error or an empty parsed result sends message 3 to the
 * fragment's handler. A decoded list goes into storePages, and message 2 follows.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import java.util.List;

class StoreListCallback implements TextSelectCallback {
    final StorePageFragment fragment;

    StoreListCallback(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexedTextSelected(int statusCode, String errorMessage) {
        fragment.loading = false;
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onTextSelected(String text) {
        fragment.loading = false;
        fragment.refreshView.onHeaderRefreshComplete();
        String info = CommonUtils.parseResultShowError(text, fragment.getActivity());
        if (TextUtils.isEmpty(info)) {
            fragment.handler.sendEmptyMessage(3);
            return;
        }
        Gson gson = new Gson();
        // storePages is replaced by the decoded list, and MasterItemClickListener indexes this
        // list by row.
        fragment.storePages = (List) gson.fromJson(info, new StoreMainPageListTypeToken(this).getType());
        fragment.handler.sendEmptyMessage(2);
    }
}
