/*
 * Loads the masters that can be invited to answer: for a reply whose code is s_ok, the result
 * string is parsed with Gson into the activity's dataList, and message 0 asks the handler to show
 * it. Request errors only close the loading dialog.
 */
package com.landeza.car.activity.group;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class InviteMasterCallback implements TextSelectCallback {
    final InviteMasterAnswerActivity activity;
    InviteMasterCallback(InviteMasterAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try{
            JSONObject jsonObject = new JSONObject(text);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code)) {
                Gson gson = new Gson();
                activity.dataList = gson.fromJson(jsonObject.getString("result"), new InviteMasterListToken(this).getType());
                // An empty list sends no message, so the adapter keeps the rows it already has.
                if(activity.dataList.size()>0){
                    activity.handler.sendEmptyMessage(0);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }   
    }
    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
    }
}
