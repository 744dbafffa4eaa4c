/*
 * Loads the hot tag list for SearchActivity. A reply with a result array replaces hotTags and
 * sends uiHandler message 1; a reply without one toasts its msg. Any exception while parsing, and
 * any failed request, calls loadTags() again.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class SearchResultCallback2 implements TextSelectCallback {
    final SearchActivity activity;

    SearchResultCallback2 ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onTextSelected ( String text ) {
        try {
            JSONObject json = new JSONObject(text);
            // The code field is not read; the presence of result alone decides success.
            if (json.has("result")) {
                JSONArray result = json.getJSONArray("result");
                this.activity.hotTags = (List) new Gson().fromJson(result.toString(), new HotTagTypeToken(this).getType());
                this.activity.uiHandler.sendEmptyMessage(1);
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.loadTags();
        }
    }

    @Override
    public void onIndexedTextSelected ( int index, String reason ) {
        this.activity.loadTags();
    }
}
