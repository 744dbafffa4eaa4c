/*
 * Receives the PingCe master-list reply, extracts the JSON array via CommonUtils.parseSearchResult
 * and decodes it into StoreMainPage items. It then updates activity.masters and pageNumber and
 * signals the activity's handler. A failed request sends code 1 and closes the dialog.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class PingCeMasterDataCallback implements TextSelectCallback {
	final FromPingCeSelectMasterActivity activity;

	PingCeMasterDataCallback(FromPingCeSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		String json = CommonUtils.parseSearchResult(text, activity.mContext);
		// An empty or null extraction leaves masters, pageNumber and the views unchanged.
		if (!TextUtils.isEmpty(json)) {
			List<StoreMainPage> data = new Gson().fromJson(json, new PingCeMasterTypeToken(this).getType());
			// Page 0 marks a fresh load, as the header refresh sets it, so old masters are dropped
			// before anything is added.
			if (activity.pageNumber == 0) {
				activity.masters.clear();
			}
			// pageNumber advances even when the page comes back empty, for example from 2 to 3 on
			// a final empty page.
			activity.pageNumber++;
			// A non-empty page is appended and redrawn through message 0. An empty or missing page
			// redraws and shows the empty state through message 2 when no masters remain, otherwise a toast.
			if (data != null && data.size() > 0) {

				if (data == null && activity.masters.size() <= 0) {
					activity.handler.sendEmptyMessage(2);
				} else if (activity.masters.size() <= 0 && data.size() <= 0) {
					activity.handler.sendEmptyMessage(2);
				} else if (data != null && data.size() > 0) {
					activity.masters.addAll(data);
					activity.handler.sendEmptyMessage(0);
				} else if (activity.masters.size() > 0) {
					if (data == null || data.size() <= 0) {
						Toast.makeText(activity.mContext, "没有更多服务人员了！", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (activity.masters.size() <= 0) {
				activity.handler.sendEmptyMessage(0);
				activity.handler.sendEmptyMessage(2);
			} else {
				// Reached when a later page is empty while earlier masters remain; the list is
				// kept as it is.
				Toast.makeText(activity.mContext, "没有更多服务人员了！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.handler.sendEmptyMessage(1);
		activity.closeLoadingDialog();
	}
}
