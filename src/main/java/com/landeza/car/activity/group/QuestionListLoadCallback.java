/*
 * Applies a page of questions to the question list activity. A non-empty "result" page is added to
 * questions, replacing them when pageNumber is 0, and advances pageNumber; an empty later page
 * posts the last-page message after one second. A body without "result" shows its "msg" as a
 * toast. Message 0 then refreshes the view, and parse or transport failures post message 3.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionListLoadCallback implements TextSelectCallback {
	
	final QuestionListActivity activity;

	QuestionListLoadCallback(QuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				activity.adoptedQuestions = App.getGson().fromJson(
						jsons.toString(),
						new QuestionListTypeToken(this).getType());
				if (activity.adoptedQuestions != null && activity.adoptedQuestions.size() > 0) {
					if (activity.pageNumber == 0) {
						activity.questions.clear();
					}
					activity.pageNumber ++;
					activity.questions.addAll(activity.adoptedQuestions);
					// adoptedQuestions only stages the parsed page; it is emptied once its items
					// have been copied into questions.
					activity.adoptedQuestions.clear();
				}else if (activity.pageNumber != 0) {
					activity.handler.sendEmptyMessageDelayed(1, 1000);
				}
			}else {
				Toast.makeText(activity.getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
			}
			activity.handler.sendEmptyMessage(0);
		}catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String error) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(3);
	}
}
