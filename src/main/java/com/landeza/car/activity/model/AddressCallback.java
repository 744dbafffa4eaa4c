/*
 * Turns a JSON reply into MaintenanceAddActivity's address list and, when that list is non-empty,
 * caches it and starts the province selection. onTextSelected acts only when "code" is "s_ok". It
 * decodes "result" through AddressListType, stores the list under the "address" key and sends
 * handler message 0. onIndexedTextSelected does nothing.
 */
package com.landeza.car.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class AddressCallback implements TextSelectCallback
{
    AddressCallback(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String errorMessage)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(errorMessage);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code))
            {
                Gson gson = new Gson();

                // activity.addresses is overwritten even when "result" decodes to null or an empty
                // list; in that case no cache write or handler message follows.
                activity.addresses = gson.fromJson(jsonObject.getString("result"), new AddressListType(this).getType());
                if (activity.addresses != null && activity.addresses.size() > 0)
                {

                    CommonUtils.saveToCarPrefs(activity.addresses, "address");
                    activity.handler.sendEmptyMessage(0);
                }
            } 
        } catch (JSONException e)
        {
            // A reply that is not JSON, or that lacks "code" or "result", makes org.json throw; it
            // is only logged, and no handler message is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {

    }

    final MaintenanceAddActivity activity;
}
