/*
 * On an "s_ok" response, parses result as a list of OilDetail and caches it in preferences under
 * the current member's id with the key "oiltype".
 */
package com.landeza.car.activity;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 油品列表
 */
class OilListCallback implements TextSelectCallback{
	MainActivity activity;
	OilListCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			if ("s_ok".equals(code)) {
				List<OilDetail> oiltype = App.getGson().fromJson(jsonObject.getString("result"),
						new OilListTypeToken(this).getType());
				CommonUtils.saveToPrefs(App.currentUser.memberId, oiltype, "oiltype");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		
	}
}
