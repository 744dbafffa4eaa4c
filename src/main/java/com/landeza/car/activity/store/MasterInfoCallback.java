/*
 * Decodes a master-info response into a DateMaster with the app's shared Gson. It then hands the
 * DateMaster to the activity's uiHandler as message 5 in msg.obj.
 */
package com.landeza.car.activity.store;

import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.DateMaster;

import org.json.JSONException;
import org.json.JSONObject;

class MasterInfoCallback implements TextSelectCallback {
    final StoreReserveActivity activity;

    MasterInfoCallback(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            if (TextUtils.equals("s_ok", json.getString("code"))) {
                DateMaster master = App.getGson().fromJson(json.getString("result"), DateMaster.class);
                // A null decode result, a code other than s_ok or bad JSON sends nothing, so the
                // form keeps its current master.
                if (master != null) {
                    Message message = new Message();
                    message.obj = master;
                    message.what = 5;
                    activity.uiHandler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
