/*
 * Handles the reply to a fine submission by parsing it as JSON. Only when the "result" field
 * equals "success" does it mark the item at the captured position as recorded, show a toast and
 * refresh the list. Any other result is ignored, and a parse failure or missing field is caught
 * and its stack trace printed.
 */
package com.landeza.car.activity.model.adapter;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.VoilateResult;

import org.json.JSONException;
import org.json.JSONObject;

class FineSubmitCallback implements TextSelectCallback {

	final FineAdapter adapter;
	final int position;

	FineSubmitCallback(FineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onTextSelected(String retString) {
		JSONObject retObject;
		try {
			retObject = new JSONObject(retString);
			String result = retObject.getString("result");

			if("success".equals(result)){
				VoilateResult.Lis item = adapter.items.get(position);
				item.isaccount = 1;
				Toast.makeText(adapter.context, "\u8bb0\u8d26\u6210\u529f", Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String absolutePath) {
	}

}
