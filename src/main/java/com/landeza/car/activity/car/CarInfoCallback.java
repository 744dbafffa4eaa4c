/*
 * Handles a text response for one of two owners. Built with a CarFragment, it closes that
 * fragment's loading dialog and resumes car setup when the response reports success. Built with a
 * ViolationManualFragment, it parses car details into the shared App.carElseInfo and posts message
 * 5 to that fragment's handler. Whichever constructor ran leaves exactly one of the two owner
 * fields non-null, and that field picks the branch.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarElseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CarInfoCallback implements TextSelectCallback {
	
	final ViolationManualFragment fragment;
	
	CarInfoCallback(ViolationManualFragment fragment) {
		this.fragment = fragment;
		this.carFragment = null;
	}

	/** CarFragment's purchase date: once saved, the car setup goes on to the mileage. */
	final CarFragment carFragment;

	CarInfoCallback(CarFragment fragment) {
		this.fragment = null;
		this.carFragment = fragment;
	}

	@Override
	public void onIndexedTextSelected(int errorCode, String errorMsg) {
		// Only the CarFragment owner reacts to a network error; a ViolationManualFragment owner
		// gets no reaction.
		if (carFragment != null) {
			carFragment.closeLoadingDialog();
			carFragment.showNetErrorToast();
		}
	}

	@Override
	public void onTextSelected(String result) {
		if (carFragment != null) {
			carFragment.closeLoadingDialog();
			try {
				JSONObject json = new JSONObject(result).getJSONObject("result");
				// isSuccess is compared as the string "1". Any other value leaves checkPurchase
				// and the setup untouched; a missing "result" object throws and is only logged.
				if ("1".equals(json.getString("isSuccess"))) {
					carFragment.checkPurchase = false;
					carFragment.handleCarSetup();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This return keeps the CarFragment path out of the parsing below, where fragment is
			// null.
			return;
		}
		CarElseInfo previous = App.carElseInfo;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// rows is read as text and then parsed a second time into the row object.
			String rows = jsonObject.getString("rows");
			Gson gson = new Gson();
			// The new object is installed before its fields are filled. If any key is missing, the
			// previous object is put back and message 5 is not sent.
			App.carElseInfo = new CarElseInfo();
			JSONObject row = new JSONObject(rows);
			App.carElseInfo.carId = row.getString("carId");
			App.carElseInfo.carBrandID = row.getString("carBrandID");
			App.carElseInfo.carPlateNo = row.getString("carPlateNo");
			App.carElseInfo.engineNo = row.getString("engineNo");
			App.carElseInfo.chassisNo = row.getString("chassisNo");
			// carMileage and memberCoin must be numeric; otherwise getInt throws, and the catch
			// below restores the previous object.
			App.carElseInfo.carMileage = row.getInt("carMileage");
			App.carElseInfo.memberCoin = row.getInt("memberCoin");
			App.carElseInfo.carPurchase = row.getString("carPurchase");
			App.carElseInfo.shopId = row.getString("shopId");
			App.carElseInfo.shopName = row.getString("shopName");
			fragment.handler.sendEmptyMessage(5);
		} catch (JSONException e) {
			App.carElseInfo = previous;
			e.printStackTrace();
		}
	}
}
