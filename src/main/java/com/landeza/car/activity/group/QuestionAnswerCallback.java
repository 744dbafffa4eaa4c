/*
 * Loads one page of questions, answers or adopted answers into the list activity. Success merges
 * the page into questions and sends message 0; failure or a parse error sends message 3, and a
 * reply with no result key toasts the server's msg.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionAnswerCallback implements TextSelectCallback {
	final QuestionAnswerListActivity activity;
	QuestionAnswerCallback(QuestionAnswerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject res = new JSONObject(text);
			if (!res.has("result")) {
				Toast.makeText(activity.getApplicationContext(), res.getString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				JSONArray data = res.getJSONArray("result");
				activity.adoptedQuestions = App.getGson().fromJson(data.toString(), new QuestionAnswerListToken(this).getType());
				if (activity.adoptedQuestions != null && activity.adoptedQuestions.size() > 0) {
					// Page 0 replaces the list and later pages append: 10 items on page 0 clear
					// the old rows, then 10 more on page 1 make 20.
					if (activity.pageNumber == 0) {
						activity.questions.clear();
					}
					activity.pageNumber++;
					activity.questions.addAll(activity.adoptedQuestions);
					activity.adoptedQuestions.clear();
				} else {
					// An empty later page schedules the last-page toast (message 1) a second
					// later; an empty first page falls through to message 0, which shows the empty
					// layout.
					if (activity.pageNumber != 0) {
						activity.handler.sendEmptyMessageDelayed(1, 1000);
					}
				}
			}
			// Message 0 is sent even when result was absent, so the list is redrawn after the
			// toast.
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}
}
