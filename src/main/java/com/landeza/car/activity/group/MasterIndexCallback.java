/*
 * Loads a master's homepage data. A reply with a non-empty code other than s_fail is read by its
 * msg field: 0 only logs an ordinary-user note, while 1 or 3 parse result into masterIndex and
 * then build the view and title. Parse errors and request failures show a network error toast.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class MasterIndexCallback implements TextSelectCallback {
	final MasterHomepageActivity activity;
	MasterIndexCallback(MasterHomepageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(text);
			// An empty or s_fail code is dropped with no toast; a missing code key throws and
			// lands in the catch.
			if (!TextUtils.isEmpty(jsonObject.getString("code"))
					&& !"s_fail".equals(jsonObject.getString("code"))) {
				String type = jsonObject.getString("msg");
				String result = jsonObject.getString("result");
				Gson gson = new Gson();
				// msg values other than 0, 1 and 3 do nothing; initView runs before initTitle.
				if ("0".equals(type)) {
					Logger.logHttp("查看的用户为普通用户");
				} else if ("1".equals(type) || "3".equals(type)) {
					activity.masterIndex = gson.fromJson(result, new MasterIndexToken(this).getType());
					activity.initView();
					activity.initTitle();
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			activity.showNetErrorToast();
		}		
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.showNetErrorToast(text);
	}
}
