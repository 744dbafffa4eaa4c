/*
 * Receives one page of questions for the all-questions fragment and passes it to handleQuestions.
 * The refresh flag clears the cached list before new data and completes the footer refresh; the
 * complete flag goes to hideLoading. A finally block hides the loading state on the success path,
 * and the failure path hides it directly.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionAllCallback implements TextSelectCallback {
	final boolean complete;
	final boolean refresh;
	final QuestionAllFragment fragment;
	QuestionAllCallback(QuestionAllFragment fragment, boolean refresh,
			boolean complete) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.complete = complete;
	}
	@Override
	public void onIndexedTextSelected(int index, String text) {
		fragment.hideLoading(complete);
		
		fragment.onLoadError();
		
		if (refresh) {
			fragment.refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject res = new JSONObject(text);
			if (res.has("result")) {
				JSONArray data = res.getJSONArray("result");
				fragment.pageQuestions = App.getGson().fromJson(data.toString(), new QuestionAllListToken(this).getType());
				// A non-empty page advances pageNumber; on a refresh it also clears
				// cachedQuestions and sends message 5.
				if (fragment.pageQuestions != null && fragment.pageQuestions.size() > 0) {
					fragment.pageNumber++;
					
					if (refresh) {
						fragment.cachedQuestions.clear();
						fragment.messageHandler.sendEmptyMessage(5);
					}
				} else if (!refresh) {
					fragment.messageHandler.sendEmptyMessageDelayed(2, 1000L);
				}
			} else {
				fragment.messageHandler.sendEmptyMessageDelayed(2, 1000L);
			}
			// handleQuestions gets pageQuestions even when it is null or empty, or still holds an
			// earlier page because this reply had no result key.
			fragment.handleQuestions(fragment.pageQuestions);
		} catch (Exception e) {
			e.printStackTrace();
			
			fragment.onLoadError();
		} finally {
			fragment.hideLoading(complete);
			
			if (refresh) {
				fragment.refreshView.onFooterRefreshComplete();
			}
		}
	}
}
