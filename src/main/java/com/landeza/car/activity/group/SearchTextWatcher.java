/*
 * Watches the search box and asks the server for hints as the user types. A non-empty box shows
 * the clear button and sends the trimmed keyword, plus the member id when a current user is set,
 * to the question API, with a callback tied to that keyword. An emptied box hides the clear button
 * and returns to the top of the default view.
 */
package com.landeza.car.activity.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
			final String keyword = s.toString().trim();
			QuestionApi api = new QuestionApi(new SearchHintCallback(this, keyword));
			RequestParams params = new RequestParams();
			if (App.currentUser != null) {
				params.put("memberId", App.currentUser.memberId);
			}
			// Whitespace alone, such as three spaces, passes the length check above but trims to
			// nothing, so no request is sent.
			if (!TextUtils.isEmpty(keyword)) {
				params.put("text", keyword);
				api.seQuestions(params);
			}
		} else {
			activity.clearButton.setVisibility(View.GONE);
			activity.switchView(activity.defaultView);
			activity.defaultList.smoothScrollToPosition(0);
		}
	}
}
