/*
 * Stores the status reply on the owning adapter: on code "s_ok" it saves the integer result as
 * status, sets maintenanceLoaded and sends an empty message 0 to the adapter's handler.
 */
package com.landeza.car.activity.group.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class StatusResponseCallback implements TextSelectCallback
{
    final QuestionDetailAdapter owner;

    StatusResponseCallback(QuestionDetailAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String json) {
        try
        {
            JSONObject returnObj = new JSONObject(json);
            if("s_ok".equals(returnObj.getString("code")))
            {
                // getInt throws if result is missing or not convertible to an int, so
                // maintenanceLoaded stays unchanged and no message is sent.
                owner.status = returnObj.getInt("result");

                owner.maintenanceLoaded = true;
                owner.handler.sendEmptyMessage(0);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
