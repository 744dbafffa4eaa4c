/*
 * Receives one page of a master's service evaluations: success text is parsed into the fragment's
 * list and total, failure shows a toast, and either way the fragment's handler redraws. The
 * refresh flag picks message 0, which also updates the header and empty state, over message 1,
 * which only rebinds the adapter.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class EvaluationListCallback implements TextSelectCallback {
	final MasterSupportFragment fragment;
	final boolean refresh;
	EvaluationListCallback(MasterSupportFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}
	@Override
	public void onIndexedTextSelected(int index, String text) {
		fragment.loading = false;
		
		if (fragment.getActivity() != null) {
			// getActivity() is null once the fragment is detached, so the toast is skipped then.
			Toast.makeText(fragment.getActivity(), "加载失败,错误信息;" + text, Toast.LENGTH_SHORT).show();
		}
		
		if (refresh) {
			fragment.handler.sendEmptyMessage(0);
		} else {
			fragment.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onTextSelected(String text) {
		fragment.loading = false;
		
		try {
			JSONObject res = new JSONObject(text);
			if (res.has("result")) {
				// result.total is the overall count that the handler shows in the header, while
				// the items sit in the nested result.result array.
				fragment.pageCount = res.getJSONObject("result").getInt("total");
				JSONArray data = res.getJSONObject("result").getJSONArray("result");
				fragment.moreEvaluations = App.getGson().fromJson(data.toString(), new EvaluationListToken(this).getType());
				if (fragment.moreEvaluations != null && fragment.moreEvaluations.size() > 0) {
					// The page number advances only when the page had items, and moreEvaluations
					// is emptied after its items are copied into evaluations.
					fragment.pageNumber++;
					
					fragment.evaluations.addAll(fragment.moreEvaluations);
					fragment.moreEvaluations.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (refresh) {
			fragment.handler.sendEmptyMessage(0);
		} else {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
