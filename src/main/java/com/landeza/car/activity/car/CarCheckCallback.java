/*
 * Reads a server check reply for SelectCarModelActivity and ends the activity with success or
 * failure. The "exists" key takes priority over "isAppeal". A bare "{}" counts as success.
 * Anything unparseable or unrecognised fails. onIndexedTextSelected is the network-error path.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarCheckCallback implements TextSelectCallback {
    final SelectCarModelActivity activity;

    CarCheckCallback(SelectCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("exists") || obj.has("isAppeal")) {
                if (obj.has("exists")) {
                    // If "exists" holds anything other than the string "true", neither finish
                    // method is called and the activity stays open.
                    if ("true".equals(obj.getString("exists"))) {
                        activity.finishWithSuccess();
                    }
                } else if (obj.has("isAppeal")) {
                    if ("true".equals(obj.getString("isAppeal"))) {
                        activity.finishWithSuccess();
                    } else {
                        activity.finishWithFailure();
                    }
                } else {
                    activity.finishWithFailure();
                }

            } else if ("{}".equals(response)) {
                activity.finishWithSuccess();
            } else {
                activity.finishWithFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.finishWithFailure();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
        // The error path closes the loading dialog itself, shows the network-trouble toast, then
        // fails.
        activity.closeLoadingDialog();
        {
            Toast.makeText(activity.mContext, R.string.net_trouble, Toast.LENGTH_SHORT)
                    .show();
            activity.finishWithFailure();
        }
    }
}
