/*
 * Parses the master-list reply and appends one MasterOptions per row to the activity's options,
 * then sends message 0 so that the handler pushes the list into the adapter.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Created;
import com.landeza.car.entitys.MasterOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MasterInfoCallback implements TextSelectCallback {

    final MasterInfoWActivity activity;

    MasterInfoCallback(MasterInfoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // A row with a missing field is skipped. The other rows are added, and message 0 is still
        // sent.
        try {
            JSONObject obj = new JSONObject(text);
            // Text that is not JSON, or a reply without a rows array, is only logged and no
            // message is sent, so the list is not refreshed.
            JSONArray obiJsonArray = obj.getJSONArray("rows");
            for (int i = 0; i < obiJsonArray.length(); i++) {
                try {
                JSONObject item = obiJsonArray.getJSONObject(i);

                // Each row must also have a commented object with a time; without one, the row
                // throws and is skipped.
                JSONObject commentItem = item.getJSONObject("commented");
                String time = commentItem.getString("time");
                Created commented = new Created();
                commented.time = time;

                MasterOptions itemdata = new MasterOptions();
                // getInt accepts numbers and numeric strings, so a score of "4" parses as 4, while
                // a non-numeric value causes the row to be skipped.
                itemdata.score = item.getInt("score");
                itemdata.logo = item.getString("logo");
                itemdata.commentscore = item.getInt("commentscore");
                itemdata.band = item.getString("band");
                itemdata.comment = item.getString("comment");
                itemdata.name = item.getString("name");
                // options is appended to and not cleared, so repeated replies add to the existing
                // list.
                activity.options.add(itemdata);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.handler.sendEmptyMessage(0);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {}

}
