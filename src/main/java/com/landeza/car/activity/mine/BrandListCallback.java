/*
 * Turns a server reply into UpdateCarSeriesActivity's brandList and reports the outcome through
 * the activity's handler. A good parse sends message 0. A reply that is not the expected JSON, or
 * a failed request, sends message 2 and shows a server-busy toast.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandListCallback implements TextSelectCallback {

	final UpdateCarSeriesActivity activity;
	
	BrandListCallback(UpdateCarSeriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			
			// A reply without a dictionaries array throws JSONException and takes the failure path
			// below.
			JSONArray arr = json.getJSONArray("dictionaries");
			
			com.google.gson.Gson gson = new com.google.gson.Gson();
			
			// The array is written back to text and read again by Gson, which builds CarBrand
			// objects from the generic type captured by BrandListTypeToken.
			activity.brandList = gson.fromJson(arr.toString(), new BrandListTypeToken(this).getType());

			activity.handler.sendEmptyMessage(0);
			
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity.mContext, R.string.server_busy, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.handler.sendEmptyMessage(2);
		Toast.makeText(activity.mContext, R.string.server_busy, Toast.LENGTH_SHORT).show();
	}

}
