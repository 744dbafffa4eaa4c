/*
 * Fetches the payment remark for MaintenanActivity. On "s_ok" the "result" string is stored in
 * remark and message 3 is posted. Indexed replies show the server-busy toast; other codes and bad
 * JSON do nothing.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoCallback implements TextSelectCallback{
    final MaintenanActivity activity;

    PayInfoCallback(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonobject = new JSONObject(text);
            if (TextUtils.equals("s_ok", jsonobject.getString("code"))) {
                // MaintenanceSubmitCallback later passes remark into the payment call.
                activity.remark = jsonobject.getString("result");
                activity.handler.sendEmptyMessage(3);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
