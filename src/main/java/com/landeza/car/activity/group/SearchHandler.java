/*
 * Switches the search screen between its views according to codes that the search callbacks post.
 * The codes cover hints, results with or without the pending header, the error view, and toasts
 * for a server error or the last page. Showing results or the error view also hides the keyboard.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;

class SearchHandler extends Handler {
	
	final SearchActivity activity;
	
	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.mContext, "服务器返回错误", Toast.LENGTH_SHORT).show();
			break;
		case 1://cache
			// The cached tags are saved only when fillTagViews returns true.
			if (activity.fillTagViews()) {
				activity.saveCachedTags();
			}
			break;
		case 2://hint
			activity.hintAdapter.updateData(activity.hints, activity.searchEdit.getText().toString());
			activity.switchView(activity.hintView);
			break;
		case 3://result
			activity.switchView(activity.resultView);
			activity.questionAdapter.setQuestions(activity.questions);
			DialogFactory.hideKeyboard(activity);
			activity.resultHeaderLayout.setVisibility(View.GONE);
			break;
		case 4://pending
			activity.switchView(activity.resultView);
			activity.questionAdapter.setQuestions(activity.questions);
			DialogFactory.hideKeyboard(activity);
			// Code 4 differs from code 3 only in showing the result header; SearchResultCallback
			// posts it, with pending set, when the response's msg is "0".
			activity.resultHeaderLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			activity.switchView(activity.errorView);
			DialogFactory.hideKeyboard(activity);
			break;
		case 6:
			Toast.makeText(activity.mContext, "这已是最后一页了", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
