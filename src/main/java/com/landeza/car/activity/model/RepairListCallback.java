/*
 * Loads the repair catalogs. Gson turns the "rows" array into a KeyValue list, display names are
 * built from that list, and message 4 lets the handler fill the type popup.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RepairListCallback implements TextSelectCallback {
    final RepairActivity activity;

    RepairListCallback(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray catalogArray = json.getJSONArray("rows");

            Gson gson = new Gson();
            // KeyValueListTypeToken carries the element type, so Gson yields KeyValue objects
            // rather than generic maps.
            activity.catalogs = gson.fromJson(catalogArray.toString(), new KeyValueListTypeToken(this).getType());
            // typeNames is rebuilt from the new catalogs before message 4 is sent, so the popup
            // never receives names from an older list.
            activity.typeNames = activity.buildCatalogNames(activity.catalogs);
            activity.handler.sendEmptyMessage(4);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
    }
}
