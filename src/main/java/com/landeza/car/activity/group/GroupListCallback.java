/*
 * Parses one page of group questions for the group fragment and merges it into either the
 * all-questions or the essence list, chosen by type. Failure or a parse error sends handler
 * message 3, a parsed reply sends the current filter value, and an empty page also sends message 2
 * a second later. A reply without a result key sends nothing.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class GroupListCallback implements TextSelectCallback {
	final GroupFragment fragment;
	final boolean refresh;
	final boolean clearFirst;
	final int type;
	GroupListCallback(GroupFragment fragment, boolean refresh,
			int type, boolean clearFirst) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.type = type;
		this.clearFirst = clearFirst;
	}
	@Override
	public void onIndexedTextSelected(int index, String text) {
		if (refresh) {
			fragment.closeLoadingDialog();
		}
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onTextSelected(String text) {
		if (refresh) {
			fragment.closeLoadingDialog();
		}
		try {
			JSONObject res = new JSONObject(text);
			if (res.has("result")) {
				JSONArray data = res.getJSONArray("result");
				fragment.pendingQuestions = App.getGson().fromJson(data.toString(), new GroupQuestionListToken(this).getType());
				// A null or empty page schedules message 2 one second later and leaves both lists
				// and the page number untouched.
				if (fragment.pendingQuestions == null || fragment.pendingQuestions.size() <= 0) {
					fragment.handler.sendEmptyMessageDelayed(2, 1000L);
				} else {
					fragment.pageNumber++;
					// Type 1 fills allQuestions and type 0 essenceQuestions; any other type
					// advances the page but stores nothing. clearFirst empties the target list
					// before appending.
					if (type == 1) {
						if (clearFirst) {
							fragment.allQuestions.clear();
						}
						fragment.allQuestions.addAll(fragment.pendingQuestions);
					} else if (type == 0) {
						if (clearFirst) {
							fragment.essenceQuestions.clear();
						}
						fragment.essenceQuestions.addAll(fragment.pendingQuestions);
					}
					// pendingQuestions is only a staging list and is emptied after its items are
					// copied.
					fragment.pendingQuestions.clear();
				}
				// The message code is the current filter, so the display redraws whichever list is
				// showing; this is sent after an empty page too.
				fragment.handler.sendEmptyMessage(fragment.currentFilter);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(3);
		}
	}
}
