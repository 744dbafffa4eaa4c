/*
 * Updates the question list screen from message codes that its load callback posts. Code 0 shows
 * the empty layout when there are no questions and otherwise gives them to the adapter. Code 1
 * shows a toast saying this is already the last page, and code 3 shows the network-error layout.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class QuestionListHandler extends Handler {

	final QuestionListActivity activity;
	
	QuestionListHandler(QuestionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.questions.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				activity.hideNetErrorLayout();
				activity.emptyText.setVisibility(View.VISIBLE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.questionAdapter.setQuestions(activity.questions);
			}
			break;
		case 1:
			Toast.makeText(activity.context, "这已是最后一页了", Toast.LENGTH_SHORT)
					.show();
			break;

		case 3:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.refreshView.setVisibility(View.GONE);
			// Code 3 keeps the empty layout on screen but hides the empty text and shows the
			// network-error layout in its place.
			activity.showNetErrorLayout();
			activity.emptyText.setVisibility(View.GONE);
			break;
		}
	}
}
