/*
 * Turns a search response into screen updates for the search activity. A non-empty "result" page
 * that also carries "msg" is added to questions (cleared first on page 0) and advances pageNumber.
 * Then msg picks the view: "0" sets pending and posts 4, "1" clears pending and posts 3, and any
 * other value posts 0, the server-error toast. An empty page posts 6 after one second past page 0,
 * or 0 on page 0. Failures post 5, the error view.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultCallback implements TextSelectCallback {
	
	final SearchActivity activity;

	SearchResultCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				activity.relatedQuestions = App.getGson().fromJson(
						jsons.toString(),
						new SearchResultTypeToken(this).getType());
				if (activity.relatedQuestions != null && activity.relatedQuestions.size() > 0) {
					if (object.has("msg")) {
						if (activity.pageNumber == 0) {
							activity.questions.clear();
						}
						activity.pageNumber ++;
						activity.questions.addAll(activity.relatedQuestions);
						activity.relatedQuestions.clear();
						String msg = object.getString("msg");
						if ("0".equals(msg)) {
							activity.pending = true;
							activity.uiHandler.sendEmptyMessage(4);
						}else if ("1".equals(msg)) {
							activity.pending = false;
							activity.uiHandler.sendEmptyMessage(3);
						}else {
							activity.uiHandler.sendEmptyMessage(0);
						}
					}else {
						activity.uiHandler.sendEmptyMessage(0);
					}
				}else if (activity.pageNumber != 0) {
					activity.uiHandler.sendEmptyMessageDelayed(6, 1000);
				}else {
					activity.uiHandler.sendEmptyMessage(0);
				}
			}else {
				// getString throws a JSONException when "msg" is absent too; that lands in the
				// catch below, which shows the error view.
				Toast.makeText(activity.getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String error) {
		activity.closeLoadingDialog();
		activity.uiHandler.sendEmptyMessage(5);
	}
}
