/*
 * Handles the reply to submitting a maintenance order for payment on the main order screen. The
 * reply path and the failure path both clear the submitting flag and close the loading dialog
 * first. On s_ok it posts message 7, which either opens the success screen or shows the pay
 * dialog, and stores the returned order as payOrder. Otherwise it shows the server's msg, or an
 * empty message when there is none.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MaintenancePayOnline;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenancePayCallback2 implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    MaintenancePayCallback2(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.submitting = false;
        activity.dismissLoadingDialog();
        try {
            JSONObject resultJson = new JSONObject(response);
            boolean isSucc = TextUtils.equals("s_ok", resultJson.getString("code"));
            if (isSucc) {
                // The handler's case 7 reads payOrder.id, so the assignment on the next line must
                // be done by the time that message is handled.
                activity.handler.sendEmptyMessage(7);
                activity.payOrder = App.getGson().fromJson(resultJson.getString("result"), MaintenancePayOnline.class);
            } else {
                // A missing msg falls back to showErrorMessage with an empty string, as a
                // JSONException does below.
                if (resultJson.has("msg")) {
                    activity.showErrorMessage(resultJson.getString("msg"));
                } else {
                    activity.showErrorMessage("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showErrorMessage("");
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        // On a network failure it clears the same state as a reply, then shows the link-failed
        // toast instead of a server message.
        activity.dismissLoadingDialog();
        activity.submitting = false;
        Toast.makeText(activity, R.string.network_link_failed, Toast.LENGTH_SHORT).show();
    }
}
