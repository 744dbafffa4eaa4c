/*
 * Handles the booking-submit reply for MaintenanceActivity. Both callbacks set canSubmit back to
 * true, which reopens the guard that MaintenanceSubmitClickListener closes. A success toast and
 * the return to the main screen happen only when "result" equals "success".
 */
package com.landeza.car.activity.model;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentCallback implements TextSelectCallback
{
    AppointmentCallback(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String errorMessage)
    {
        // The flag is reset before parsing, so a malformed or unsuccessful reply still lets the
        // user submit again.
        activity.canSubmit = true;
        try
        {
            JSONObject jsonObject = new JSONObject(errorMessage);
            String result = jsonObject.getString("result");
            if ("success".equals(result))
            {
                Toast.makeText(activity.mContext, "预约成功", Toast.LENGTH_SHORT).show();
                activity.backToMain();
            } 
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {
        activity.canSubmit = true;
    }

    final MaintenanceActivity activity;
}
