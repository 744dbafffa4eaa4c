/*
 * Loads the tag list for SelectTagAskActivity. It closes the loading dialog, parses the "result"
 * array into Tag objects with a new Gson, and sends message 0. SelectTagAskHandler treats 0 as
 * filling the adapter and showing the count layout.
 */
package com.landeza.car.activity.question;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Tag;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectTagAskCallback implements TextSelectCallback {
  final SelectTagAskActivity activity;
  
  SelectTagAskCallback(SelectTagAskActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    activity.closeLoadingDialog();
    try {
      final JSONObject responseJson = new JSONObject(responseText);
      JSONArray tagData = responseJson.getJSONArray("result");
      Gson gson = new Gson();
      List<Tag> tagList = gson.fromJson(tagData.toString(), new TagListType(this).getType());
      // A null or empty parse keeps the old tags, but message 0 is still sent.
      if (tagList != null && tagList.size() > 0) {
        activity.tags.clear();
        if (activity.memberCar != null) {
          // With a member car, its series is put first as a tag whose id and name are both
          // getSery(); TagSelectionListener refuses to remove that id.
          activity.tags.add(new Tag(activity.memberCar.getSery(), activity.memberCar.getSery()));
        }
        activity.tags.addAll(tagList);
      }
      activity.handler.sendEmptyMessage(0);
    }
    catch (JSONException e) {
      e.printStackTrace();
      // A malformed response or a missing "result" array shows the generic error toast, and no
      // handler message is sent.
      activity.showNetErrorToast();
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
    activity.closeLoadingDialog();
    activity.showNetErrorToast(responseText);
    // Message 1 shows the header frame again only while no tags are loaded.
    activity.handler.sendEmptyMessage(1);
  }
}
