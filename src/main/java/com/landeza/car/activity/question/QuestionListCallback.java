/*
 * Receives a page of questions for the fragment. onTextSelected parses the reply, merges it into
 * fragment.questions and advances pageIndex. onIndexedTextSelected is the failure path and falls
 * back to cached data. Both first clear the loading flag and end the refresh animation.
 */
package com.landeza.car.activity.question;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Question;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionListCallback implements TextSelectCallback {

	final QuestionFragment fragment;
	final boolean loadMore;
	
	QuestionListCallback(QuestionFragment fragment, boolean loadMore){
		this.fragment = fragment;
		this.loadMore = loadMore;
	}
	
	@Override
	public void onTextSelected(String content) {
		fragment.loading = false;
		fragment.refreshView.refreshComplete();
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("result")) {
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				Logger.logHttp("1");
				List<Question> questions = App.getGson().fromJson(jsonArray.toString(), new QuestionListTypeToken(this).getType());
				if (questions != null && questions.size() > 0) {
					// Page 0 replaces the old list. A first reply with 10 items clears the list,
					// sets pageIndex to 1 and leaves 10 questions; the next reply appends and sets
					// it to 2. An empty or missing result changes neither.
					if (fragment.pageIndex == 0) {
						fragment.questions.clear();
					}
					fragment.pageIndex++;
					fragment.questions.addAll(questions);
					fragment.handler.sendEmptyMessage(0);
				}
			}
			// Runs whenever parsing succeeds, even when nothing new arrived.
			fragment.sendQuestions(fragment.questions);
		} catch (Exception e) {
			// On any failure the raw reply is uploaded. Message 3 is sent only if no questions are
			// held yet, and onLoadFailed is called only for load-more requests.
			CommonUtils.uploadException("问答首页解析数据异常：："+content, e);
			if (fragment.questions == null || fragment.questions.size() <= 0) {
				fragment.handler.sendEmptyMessage(3);
			}
			if (loadMore) {
				fragment.onLoadFailed();
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String content) {
		fragment.loading = false;
		fragment.refreshView.refreshComplete();
		fragment.loadCachedData();
		fragment.handler.sendEmptyMessage(3);
		if (loadMore) {
			fragment.onLoadFailed();
		}
	}

}
