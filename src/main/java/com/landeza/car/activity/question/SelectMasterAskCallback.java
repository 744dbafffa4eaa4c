/*
 * Parses the master list reply for SelectMasterAskActivity into activity.masters. It posts message
 * 0, so the handler builds the list rows, only when the code is s_ok, a result is present and at
 * least one master came back. A failed request posts message 4, which shows the header frame, and
 * closes the loading dialog.
 */
package com.landeza.car.activity.question;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SelectMasterAskCallback implements TextSelectCallback {
    final SelectMasterAskActivity activity;

    SelectMasterAskCallback(SelectMasterAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String resultString) {
        activity.closeLoadingDialog();

        try {
            JSONObject resultObject = new JSONObject(resultString);
            String code = resultObject.getString("code");

            // isNull also rejects a result that is an explicit JSON null.
            if ("s_ok".equals(code) && !resultObject.isNull("result")) {
                Gson gson = new Gson();
                activity.masters = gson.fromJson(resultObject.getString("result"),
                        new InviteMasterDataListToken(this).getType());

                if (activity.masters != null && activity.masters.size() > 0) {
                    activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String resultString) {
        activity.handler.sendEmptyMessage(4);
        activity.closeLoadingDialog();
    }
}
