/*
 * Receives hint suggestions for a keyword typed into the search box and stores the "result" array
 * as the activity's hints. The view changes only if the box still holds the same keyword, so a
 * late reply for an older keyword leaves the shown view alone. Non-empty hints post message 2; no
 * hints switch back to the default view. A body without "result" shows its "msg" as a toast.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHintCallback implements TextSelectCallback {

	final SearchTextWatcher watcher;
	
	final String keyword;
	
	SearchHintCallback(SearchTextWatcher watcher, String keyword) {
		this.watcher = watcher;
		this.keyword = keyword;
	}
	
	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				Gson gson = new Gson();
				watcher.activity.hints = gson.fromJson(jsons.toString(), new SearchHintTypeToken(this).getType());
				if (keyword.equals(watcher.activity.searchEdit.getText().toString())) {
					if (watcher.activity.hints.size() > 0) {
						watcher.activity.uiHandler.sendEmptyMessage(2);
					} else {
						watcher.activity.switchView(watcher.activity.defaultView);
					}
				}
			} else {
				Toast.makeText(watcher.activity.getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String error) {
		
	}
}
