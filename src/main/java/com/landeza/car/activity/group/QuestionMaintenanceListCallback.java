/*
 * Applies a page of questions to the maintenance list activity. A non-empty "result" page advances
 * pageNumber and is added to questions, which are cleared first when pageNumber is 0; an empty
 * later page posts the last-page message after one second. Message 0 then updates the view. Parse
 * and transport failures post message 3 and also show a network-error toast.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class QuestionMaintenanceListCallback implements TextSelectCallback {
	
	final QuestionMaintenanceListActivity activity;

	QuestionMaintenanceListCallback(QuestionMaintenanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				Gson gson = new Gson();
				activity.adoptedQuestions = gson.fromJson(jsons.toString(),
						new QuestionMaintenanceListTypeToken(this).getType());
				if (activity.adoptedQuestions != null && activity.adoptedQuestions.size() > 0) {
					if (activity.pageNumber == 0) {
						activity.questions.clear();
					}
					activity.pageNumber ++;
					activity.questions.addAll(activity.adoptedQuestions);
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
			activity.showNetErrorToast();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String error) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(3);
		// Here the toast gets the transport's error text, while a parse failure above uses the
		// form that takes no argument.
		activity.showNetErrorToast(error);
	}
}
