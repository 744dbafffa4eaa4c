/*
 * Decodes the whole reply into MaintenanceActivity.lastData with Gson, then sends handler message
 * 5 so the activity can show it. onIndexedTextSelected does nothing.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.LastData;

import org.json.JSONException;
import org.json.JSONObject;

class LastDataCallback implements TextSelectCallback
{
    LastDataCallback(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String errorMessage)
    {
        try
        {
            // Parsing with org.json first means a reply that is not a JSON object throws
            // JSONException, which skips both the Gson decode and message 5.
            JSONObject jsonObject = new JSONObject(errorMessage);
            Gson gson = new Gson();
            activity.lastData = gson.fromJson(errorMessage, LastData.class);
            activity.handler.sendEmptyMessage(5);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {

    }

    final MaintenanceActivity activity;
}
