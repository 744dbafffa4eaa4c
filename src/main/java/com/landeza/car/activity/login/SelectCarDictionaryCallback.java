/*
 * Parses the brand dictionary reply. The top-level dictionaries array becomes a CarBrand list on
 * the activity, and message 0 tells the handler the brands are loaded. A request error shows the
 * generic HTTP error toast.
 */
package com.landeza.car.activity.login;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectCarDictionaryCallback implements TextSelectCallback {
	/** 当前页面 */
	private final SelectCarActivity activity;

	SelectCarDictionaryCallback(SelectCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			JSONArray dictionaries = json.getJSONArray("dictionaries");
			Gson gson = new Gson();
			activity.brands = gson.fromJson(dictionaries.toString(),
					new SelectCarDictionaryListToken(this).getType());
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		Toast.makeText(activity.mContext, R.string.http_error,
				Toast.LENGTH_SHORT).show();
	}
}
