/*
 * Parses the car-info response into the global App.carElseInfo and, on success, sends message 5 so
 * VoilateMessageHandler fills in the plate. The "rows" value is read as a string and parsed again
 * as a JSON object. Indexed callbacks are ignored.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarElseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class VoilateInfoCallback implements TextSelectCallback {
	final VoilateActivity activity;
	
	VoilateInfoCallback(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onTextSelected(String text) {
		CarElseInfo previous = App.carElseInfo;
		try {
			final JSONObject object = new JSONObject(text);
			// rows may hold either a nested object or a JSON-encoded string; reading it as a
			// string and reparsing handles both.
			final String carEle = object.getString("rows");
			
			final Gson gson = new Gson();
			// App.carElseInfo is replaced before parsing. If a later key is missing, the previous
			// object is put back and message 5 is not sent.
			App.carElseInfo = new CarElseInfo();
			JSONObject carObj = new JSONObject(carEle);
			App.carElseInfo.carId = carObj.getString("carId");
			App.carElseInfo.carBrandID = carObj.getString("carBrandID");
			App.carElseInfo.carPlateNo = carObj.getString("carPlateNo");
			App.carElseInfo.engineNo = carObj.getString("engineNo");
			App.carElseInfo.chassisNo = carObj.getString("chassisNo");
			// getInt accepts a number or a numeric string; any other value throws and takes the
			// restore path.
			App.carElseInfo.carMileage = carObj.getInt("carMileage");
			App.carElseInfo.memberCoin = carObj.getInt("memberCoin");
			App.carElseInfo.carPurchase = carObj.getString("carPurchase");
			App.carElseInfo.shopId = carObj.getString("shopId");
			App.carElseInfo.shopName = carObj.getString("shopName");
			
			activity.handler.sendEmptyMessage(5);
			
		} catch (JSONException e) {
			App.carElseInfo = previous;
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}
}
