/*
 * Loads the tag list for AskAddTagsActivity. It closes the loading dialog, reads the "result"
 * array from the reply, decodes it with Gson into availableTags, and sends message 1 so the
 * adapter shows it. A reply that is not valid JSON or has no such array shows a network-error
 * toast; the error callback shows the given text.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Tag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagListCallback implements TextSelectCallback{

    final AskAddTagsActivity askAddTagsActivity;

    TagListCallback(final AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        askAddTagsActivity.closeLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray arrayData = jsonObject.getJSONArray("result");
            Gson gson = new Gson();
            // availableTags is replaced as a whole, so any tags moved by earlier taps are
            // overwritten.
            askAddTagsActivity.availableTags = (ArrayList<Tag>) gson.fromJson(
                    arrayData.toString(), new TagListTypeToken(this).getType());
            askAddTagsActivity.tagsHandler .sendEmptyMessage(1);
        }
        catch (JSONException e) {
            e.printStackTrace();
            askAddTagsActivity.showNetErrorToast();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        askAddTagsActivity.closeLoadingDialog();
        askAddTagsActivity.showNetErrorToast(result);
    }
}
