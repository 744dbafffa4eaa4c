/*
 * Handles the answer to a paged request for service persons. It closes the loading dialog and
 * pulls the result JSON out through CommonUtils. Gson then parses that JSON into StoreMainPage
 * items, which are added to the activity's masters list. pageNumber counts the pages received. The
 * activity's handler draws the list, empty or error states through message codes 0, 1 and 2.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class MasterListResponseListener implements TextSelectCallback {
    final FromMainSelectMasterActivity activity;

    MasterListResponseListener(FromMainSelectMasterActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onTextSelected(String response) {
        this.activity.closeLoadingDialog();
        // An empty result string ends the call with only the dialog closed: masters and pageNumber
        // stay as they were.
        String masterJson = CommonUtils.parseSearchResult(response, this.activity.mContext);
        if (!TextUtils.isEmpty(masterJson)) {
            // MasterListTypeToken records the generic List<StoreMainPage> type, which Gson needs
            // to build StoreMainPage items rather than plain maps.
            List<StoreMainPage> pageList = (List) new Gson().fromJson(masterJson, new MasterListTypeToken(this).getType());
            // The first page replaces the current list
            if (this.activity.pageNumber == 0) {
                this.activity.masters.clear();
            }
            // The counter goes up before the empty check, so a page with no rows still advances
            // it.
            this.activity.pageNumber++;
            if (pageList == null || pageList.size() <= 0) {
                Toast.makeText(this.activity.mContext, "没有更多服务人员了！", Toast.LENGTH_SHORT).show();
                // A null or empty page shows a short toast; when masters is empty, message 0
                // redraws the list and message 2 shows the empty state, otherwise masters keep
                // their rows.
                if (this.activity.masters.size() <= 0) {
                    this.activity.handler.sendEmptyMessage(0);
                    this.activity.handler.sendEmptyMessage(2);
                }
                return;
            }
            if (pageList == null && this.activity.masters.size() <= 0) {
                this.activity.handler.sendEmptyMessage(2);
            } else if (this.activity.masters.size() <= 0 && pageList.size() <= 0) {
                this.activity.handler.sendEmptyMessage(2);
            } else if (pageList != null && pageList.size() > 0) {
                // New rows go after those of earlier pages, then message 0 asks the handler to
                // redraw.
                this.activity.masters.addAll(pageList);
                this.activity.handler.sendEmptyMessage(0);
            } else if (this.activity.masters.size() > 0) {
            }
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        // A failed request sends message 1 and closes the dialog, leaving masters and pageNumber
        // unchanged.
        this.activity.handler.sendEmptyMessage(1);
        this.activity.closeLoadingDialog();
    }
}
