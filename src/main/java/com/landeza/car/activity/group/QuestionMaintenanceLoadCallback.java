/*
 * Handles a question-page response for the maintenance fragment. A non-empty "result" page
 * advances pageNumber and, on refresh, clears the cached questions and posts message 5 before the
 * page goes to handleQuestions. During load-more, an empty page or a missing "result" posts
 * message 2 after one second. Errors call onLoadError.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionMaintenanceLoadCallback implements TextSelectCallback {

	final QuestionMaintanceFragment fragment;

	final boolean refresh;

	final boolean loadMore;

	final boolean finishRefresh;

	QuestionMaintenanceLoadCallback(QuestionMaintanceFragment fragment,
			boolean refresh, boolean loadMore, boolean finishRefresh) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.loadMore = loadMore;
		this.finishRefresh = finishRefresh;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject object = new JSONObject(text);
			if (object.has("result")) {
				JSONArray jsons = object.getJSONArray("result");
				Gson gson = new Gson();
				fragment.pageQuestions = gson.fromJson(jsons.toString(),
						new QuestionMaintenanceTypeToken(this).getType());
				if (fragment.pageQuestions != null && fragment.pageQuestions.size() > 0) {
					fragment.pageNumber++;
					if (refresh) {
						fragment.cachedQuestions.clear();
						fragment.messageHandler.sendEmptyMessage(5);
					}
				} else if (loadMore) {
					fragment.messageHandler.sendEmptyMessageDelayed(2, 1000);
				}

				fragment.handleQuestions(fragment.pageQuestions);
			} else if (loadMore) {
				fragment.messageHandler.sendEmptyMessageDelayed(2, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.onLoadError();
		}finally{
			// These steps sit in finally, so loading is hidden, and the footer refresh is
			// completed for refresh requests, even after a parse exception; the transport-error
			// method repeats them.
			fragment.hideLoading(finishRefresh);
			if (refresh) {
				fragment.refreshView.onFooterRefreshComplete();
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String error) {
		fragment.hideLoading(finishRefresh);
		fragment.onLoadError();
		if (refresh) {
			fragment.refreshView.onFooterRefreshComplete();
		}
	}
}
