/*
 * Handles the master-list response for SaFragment. It ends the pending request and sorts the reply
 * text into a case. It then appends parsed StoreMainPage rows to the fragment's shared list,
 * advances pageNumber and posts a view-state code to the fragment's handler: 0 for the list, 1 for
 * the empty layout, 2 for no result.
 */
package com.landeza.car.activity.store.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class SaDataCallback implements TextSelectCallback {
	final SaFragment fragment;

	SaDataCallback(SaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String result) {
		// Cleared before any branch, so the next pull or retry can send a request whatever the
		// outcome.
		fragment.loading = false;
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();

		result = CommonUtils.parseResultShowError(result, fragment.getActivity());
		if (TextUtils.isEmpty(result)) {
			if (fragment.mainPages.size() <= 0) {
				fragment.handler.sendEmptyMessage(1);
			}
		} else if (result.contains("暂无搜索结果")) {
			if (fragment.mainPages.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				Toast.makeText(fragment.getActivity(), "没有更多啦", Toast.LENGTH_SHORT).show();
			}
		} else if (result.contains("已经是最后一页了")) {
			if (fragment.mainPages.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				Toast.makeText(fragment.getActivity(), "没有更多啦", Toast.LENGTH_SHORT).show();
			}
		} else {
			Gson gson = new Gson();
			List<StoreMainPage> pages = gson.fromJson(result,
					new SaMainPageTypeToken(this).getType());
			if (pages != null && pages.size() > 0) {
				// A zero page means a header refresh or a new filter, so old rows are replaced.
				// After pageNumber is reset to 0, a 10-row reply clears the list, adds 10 rows and
				// leaves pageNumber at 1.
				if (fragment.pageNumber == 0) {
					fragment.mainPages.clear();
				}
				fragment.pageNumber++;
				fragment.mainPages.addAll(pages);
				fragment.handler.sendEmptyMessage(0);
			} else {
				if (fragment.mainPages.size() <= 0) {
					fragment.handler.sendEmptyMessage(2);
				} else {
					Toast.makeText(fragment.getActivity(), "没有更多服务人员信息了",
							0).show();
				}
			}
		}
	}

	/**
	 * Failure path: it always switches to the empty layout, even when rows are already loaded.
	 */
	@Override
	public void onIndexedTextSelected(int index, String result) {
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();
		fragment.loading = false;
		fragment.handler.sendEmptyMessage(1);
	}
}
