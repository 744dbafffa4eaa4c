/*
 * Saves the "result" string of a JSON reply into the given preferences under "voilateCities",
 * writing synchronously with commit. A missing or empty result leaves the stored value unchanged,
 * and JSON that does not parse is only logged. Indexed results are ignored.
 */
package com.landeza.car.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class VoilateCitiesCallback implements TextSelectCallback {

	final SharedPreferences preferences;
	
	VoilateCitiesCallback(final SharedPreferences preferences) {
		this.preferences = preferences;
	}
	
	@Override
	public void onTextSelected(String cotent) {
		try {
			JSONObject json = new JSONObject(cotent);
			if(json.has("result") && !TextUtils.isEmpty(json.getString("result"))){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("voilateCities", json.getString("result"));
				editor.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {

	}

}
