/*
 * Handles a master search response for SelectMasterAskActivity, and both callbacks first send
 * message 5. On success, a code of "s_ok" leads to parsing "result" into searchResults. It then
 * sends 2 when results exist and 1 when the list is null or empty. The indexed callback sends 4
 * when masters is null or empty, and 1 otherwise.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SelectMasterAskCallback2 implements TextSelectCallback {
  final SelectMasterAskActivity activity;
  
  SelectMasterAskCallback2(SelectMasterAskActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    activity.handler.sendEmptyMessage(5);
    try {
      JSONObject responseJson = new JSONObject(responseText);
      // Any other code sends nothing beyond the initial 5.
      if (TextUtils.equals("s_ok", responseJson.getString("code"))) {
        Gson gson = App.getGson();
        activity.searchResults = gson.fromJson(responseJson.getString("result"), new SearchMasterResultType(this).getType());
        if (activity.searchResults != null && activity.searchResults.size() > 0) {
          activity.handler.sendEmptyMessage(2);
        }
        else {
          activity.handler.sendEmptyMessage(1);
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
    activity.handler.sendEmptyMessage(5);
    if (activity.masters == null || activity.masters.size() <= 0) {
      activity.handler.sendEmptyMessage(4);
    }
    else {
      activity.handler.sendEmptyMessage(1);
    }
  }
}
