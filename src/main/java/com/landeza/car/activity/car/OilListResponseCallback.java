/*
 * Handles the oil type list response. It parses the JSON, and when the code is s_ok it
 * deserializes result into a List<OilDetail>. That list is stored on the activity as oilTypes and
 * cached in preferences under oiltype for the current member.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OilListResponseCallback implements TextSelectCallback {
	
	final ShowOilItemDetailActivity activity;
	
	OilListResponseCallback(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String success = "s_ok";
			// Any other code leaves oilTypes unchanged; malformed JSON or a missing code or result
			// field only prints the stack trace.
			if (success.equals(json.getString("code"))) {
				this.activity.oilTypes = (List)  App.getGson().fromJson(json.getString("result"), (new OilListTypeToken(this)).getType());
				CommonUtils.saveToPrefs(App.currentUser.memberId, this.activity.oilTypes, "oiltype");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onIndexedTextSelected(int code, String message) {
	}
}
