/*
 * Parses a response holding a "dictionaries" array into the activity's brand list with Gson, then
 * sends message 0 so CarBandHandler calls onBrandsLoaded; an error status shows a failure toast
 * instead.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

/**
 * 查询汽车品牌字典表的回调函数
 */
class CarBrandDictionaryCallback implements TextSelectCallback {
	
	final CarBandActivity act;
	
	CarBrandDictionaryCallback(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject object = new JSONObject(text);
			JSONArray jsonArray = object.getJSONArray("dictionaries");
			Gson gson = new Gson();
			// The array is turned back into text because Gson reads JSON text here, and
			// CarBrandListToken supplies the List<CarBrand> type that erasure would otherwise
			// lose.
			act.brands = gson.fromJson(
					jsonArray.toString(), new CarBrandListToken(this).getType());
			act.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			// A malformed response is only logged: brands keeps its previous value and no message
			// is sent.
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int statusCode, String text) {
		Toast.makeText(act.mContext, R.string.http_failed_tip, Toast.LENGTH_SHORT).show();
	}
	
};
