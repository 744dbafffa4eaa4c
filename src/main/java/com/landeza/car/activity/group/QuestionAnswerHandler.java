/*
 * Main-thread handler of the question/answer list screen. Message 0 shows either the empty layout
 * or the list bound to the adapter for the screen type, message 1 toasts that this is the last
 * page, and message 3 shows the network error layout.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class QuestionAnswerHandler extends Handler {
	final QuestionAnswerListActivity activity;
	QuestionAnswerHandler(QuestionAnswerListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The network error layout is hidden before each message, so only message 3 leaves it
		// showing.
		activity.hideNetErrorLayout();
		
		switch (msg.what) {
		case 0:
			if (activity.questions.size() == 0) {						
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.refreshView.setVisibility(View.VISIBLE);
				
				// QUESTION uses the question adapter, ANSWER and ADOPT share the answer adapter,
				// and any other type binds nothing.
				switch (activity.type) {
				case "QUESTION":
					activity.questionAdapter.setQuestions(activity.questions);
					break;
				case "ANSWER":
				case "ADOPT":
					activity.answerAdapter.setQuestions(activity.questions);
					break;
				default:
					break;
				}
			}
			break;
		case 1:
			Toast.makeText(activity.context, "这已是最后一页了", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.refreshView.setVisibility(View.GONE);
			
			activity.showNetErrorLayout();
			
			// The empty text is hidden so only the error layout shows inside the empty area.
			activity.emptyText.setVisibility(View.GONE);
			
			break;
		}
	}
}
