/*
 * Reads the first page of yearly records and sets hasPurchase true only when "rows" is a non-empty
 * array.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年度记账记录（第一页）：有记录时，点击车型统计打开记账明细
 */
class YearlyStatsCallback implements TextSelectCallback {
	final CarFragment fragment;

	YearlyStatsCallback(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONArray rows = new JSONObject(text).optJSONArray("rows");
			// A missing rows key also gives false, while unparsable text throws before this line
			// and leaves hasPurchase unchanged.
			fragment.hasPurchase = rows != null && rows.length() > 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
	}
}
