/*
 * Decodes a page of talks from the "posts" array with Gson and stores it on TalkActivity. It then
 * advances currentPage and asks the handler to refresh the list.
 */
package com.landeza.car.activity.mine;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MyTalk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TalkLoadCallback implements TextSelectCallback {

    final TalkActivity activity;

    TalkLoadCallback(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.closeLoadingDialog();
        try {
            JSONObject talkObj = new JSONObject(result);
            JSONArray talkArray = talkObj.getJSONArray("posts");
            List<MyTalk> talkList;
            Gson gson = new Gson();
            talkList = gson.fromJson(talkArray.toString(),
                    new TalkListTypeToken(this).getType());
            // The decoded list replaces activity.talks rather than extending it.
            activity.talks = talkList;
            // The page advances only after a successful decode. A reply without "posts" is printed
            // and the page stays the same.
            activity.currentPage++;
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
        // The other callback path only closes the loading dialog.
        activity.closeLoadingDialog();
    }

}
