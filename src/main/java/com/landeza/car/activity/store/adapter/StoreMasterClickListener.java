/*
 * Handles a tap on a master in StoreMasterAdapter's list. It logs a fixed point, then asks
 * QuestionApi for that master's homepage index, and StoreMasterInfoCallback opens the matching
 * homepage.
 */
package com.landeza.car.activity.store.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Master;

class StoreMasterClickListener implements View.OnClickListener {

    final StoreMasterAdapter adapter;

    final int position;

    StoreMasterClickListener(StoreMasterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("165-4");
        QuestionApi questionApi = new QuestionApi(new StoreMasterInfoCallback(this));
        RequestParams params = new RequestParams();
        // The master is read from adapter.masters by the stored position at tap time, so the list
        // must still hold that index. Unlike the evaluation listeners, this path shows no loading
        // dialog.
        params.put("targetId", adapter.masters.get(position).id);
        params.put("memberId", App.currentUser.memberId);
        questionApi.getMemberQuestionIndex(params);
    }
}
