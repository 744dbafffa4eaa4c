/*
 * Parses a question-page response for a question fragment. The "result" array becomes the
 * fragment's question list; a non-empty page advances pageNumber and, on refresh, clears the
 * cached questions before the fragment handles the page. Parse and transport errors report a load
 * failure and show a toast only for load-more requests.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionFragmentLoadCallback2 implements TextSelectCallback {

	final QuestionFragment fragment;
	
	final boolean refresh;
	
	final boolean loadMore;
	
	QuestionFragmentLoadCallback2(QuestionFragment fragment,
			boolean refresh, boolean loadMore) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public void onTextSelected(String text) {
		fragment.loading = false;
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				Logger.logHttp("1");
				fragment.questions = App.getGson().fromJson(
						jsons.toString(),
						new QuestionFragmentLoadToken(this).getType());
				if (fragment.questions != null && fragment.questions.size() > 0) {
					Logger.logHttp("2");
					fragment.pageNumber++;
					if (refresh) {
						Logger.logHttp("3");
						fragment.cachedQuestions.clear();
					}
				}
			}else {
				// With no "result" key, message 2 goes to the fragment's handler one second later,
				// and the fragment's previous question list is still passed to handleQuestions
				// below.
				Logger.logHttp("4");
				fragment.handler.sendEmptyMessageDelayed(2, 1000);
			}
			
			fragment.handleQuestions(fragment.questions);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.onLoadError();
			if (loadMore) {
				fragment.showNetErrorToast();
			}
		}finally{
			// This runs after success and after a caught exception alike, so the pull-to-refresh
			// view is completed either way; the transport-error path does the same.
			fragment.refreshView.refreshComplete();
		}
	}

	@Override
	public void onIndexedTextSelected(int statusCode, String content) {
		fragment.loading = false;
		fragment.onLoadError();
		if (loadMore) {
			fragment.showNetErrorToast();
		}
		fragment.refreshView.refreshComplete();
	}
}
