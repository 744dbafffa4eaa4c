/*
 * Receives one page of store reviews: it stores the total count and the parsed page in the
 * activity, marks activityLoaded, and asks DetailMessageHandler to merge the page with message 0
 * when loadMore is true or message 1 otherwise.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONObject;

final class EvaluationListJsonCallback implements TextSelectCallback {
    final boolean loadMore;
    final TestStoreDetailActivity activity;

    EvaluationListJsonCallback(TestStoreDetailActivity testStoreDetailActivity, boolean loadMore) {
        this.activity = testStoreDetailActivity;
        this.loadMore = loadMore;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        this.activity.activityLoaded = true;
        this.activity.checkLoadingDone();
        // On failure the merge message is still sent, so the list and placeholder are redrawn from
        // data already held.
        this.activity.showNetErrorToast(message);
        if (this.loadMore) {
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.activityLoaded = true;
        this.activity.checkLoadingDone();
        try {
            JSONObject json = new JSONObject(text);
            this.activity.totalCount = json.getJSONObject("result").getInt("totalCount");
            text = json.getJSONObject("result").getJSONArray("masterScores").toString();
            Gson gson = new Gson();
            this.activity.otherEvaluations = (List) gson.fromJson(text, new EvaluationListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.loadMore) {
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
