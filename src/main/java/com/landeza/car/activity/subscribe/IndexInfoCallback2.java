/*
 * Handles the index-info request result. On success it parses the body, stores the result on the
 * activity and posts message 12; on failure it posts message 13. The loading dialog is closed
 * first on both paths.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoCallback2 implements TextSelectCallback {
    final FromMainSelectStoreActivity activity;

    IndexInfoCallback2(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String t) {
        activity.closeLoadingDialog();
        try {
            // A non-OK response, or a body Gson cannot parse, closes the dialog but posts no
            // message at all, since the exception is only printed.
            Response<IndexInfo> response = App.getGson().fromJson(t, new IndexInfoResponseType(this).getType());
            if (response.isOK()) {
                activity.info = response.getResult();
                activity.handler.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String t) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(13);
    }
}
