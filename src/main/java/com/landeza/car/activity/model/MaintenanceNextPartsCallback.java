/*
 * Decodes the "nextParts" array of a reply into MaintenanceActivity.selectedParts through
 * NextPartsListType, then sends handler message 0. Message 0 is sent on success, on a parse error
 * and from onIndexedTextSelected, so the activity's next step runs whatever the outcome.
 * selectedParts is replaced only when parsing succeeds.
 */
package com.landeza.car.activity.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class MaintenanceNextPartsCallback implements TextSelectCallback
{
    MaintenanceNextPartsCallback(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray objects = jsonObject.getJSONArray("nextParts");
            Gson gson = new Gson();
            activity.selectedParts = gson.fromJson(objects.toString(), new NextPartsListType(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e)
        {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {
        activity.handler.sendEmptyMessage(0);
    }

    final MaintenanceActivity activity;
}
