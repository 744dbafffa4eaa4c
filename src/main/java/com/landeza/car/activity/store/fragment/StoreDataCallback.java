/*
 * Handles the shop-list response for StoreFragment. It ends the pending request, sorts the reply
 * into a case, appends parsed StoreList rows and advances pageNumber. It then posts a view-state
 * code to StoreHandler.
 */
package com.landeza.car.activity.store.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.StoreList;

import java.util.List;

class StoreDataCallback implements TextSelectCallback {
	final StoreFragment fragment;

	StoreDataCallback(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String data) {
		// Cleared first, so every branch, including a parse failure, lets the next request
		// through.
		fragment.loading = false;
		fragment.refreshView.onHeaderRefreshComplete();
		data = CommonUtils.parseResultShowError(data, fragment.getActivity());
		if (TextUtils.isEmpty(data)) {
			if ((fragment.storeList == null) || (fragment.storeList.size() <= 0))
				fragment.handler.sendEmptyMessage(1);
		} else if (data.contains("暂无搜索结果")) {
			if (fragment.storeList.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				Toast.makeText(fragment.getActivity(), "没有更多啦", Toast.LENGTH_SHORT).show();
			}
		} else if (data.contains("已经是最后一页了")) {
			if (fragment.storeList.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				Toast.makeText(fragment.getActivity(), "没有更多啦", Toast.LENGTH_SHORT).show();
			}
		} else {
			Gson gson = new Gson();
			// A malformed reply is reported with its raw text instead of being thrown on, and the
			// size check below still picks a view.
			try {
				List<StoreList> locStoreList = gson
						.fromJson(data, new StoreListTypeToken(this).getType());
				if (locStoreList != null && locStoreList.size() > 0) {
					// Page 0 means a fresh load, so old rows are dropped. A 20-row first reply
					// leaves 20 rows and pageNumber at 1.
					if (fragment.pageNumber == 0) {
						fragment.storeList.clear();
					}
					fragment.pageNumber++;
					fragment.storeList.addAll(locStoreList);
				}
			} catch (Exception exception) {
				CommonUtils.uploadException("获取商店信息“StoreFragment|”" + data,
						exception);
			}
			// If the parse adds nothing while rows are already shown, this still posts 0, which
			// just rebinds the existing rows.
			if (fragment.storeList.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				fragment.handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Failure path: it shows the empty layout whatever rows are loaded.
	 */
	@Override
	public void onIndexedTextSelected(int statusCode, String error) {
		fragment.loading = false;
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.handler.sendEmptyMessage(1);
	}
}
