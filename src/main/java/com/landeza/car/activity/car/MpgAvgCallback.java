/*
 * Parses the average fuel cost reply into a Car, keeps it as currentCar and hands the saving and
 * both averages to updateStats; a code other than "s_ok" changes nothing.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Car;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平均油耗与油费：本车的月均油费，比同车型月均油费少花的部分作为本月节省
 */
class MpgAvgCallback implements TextSelectCallback {
	final CarFragment fragment;

	MpgAvgCallback(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			if (!"s_ok".equals(json.getString("code")))
				return;
			Car car = new Gson().fromJson(json.getString("result"), Car.class);
			fragment.currentCar = car;
			String saving = "";
			try {
				// Saving is feeAvg minus carFeeAvg as float text, e.g. "300" and "250" give
				// "50.0"; a null or non-numeric average throws and leaves it empty.
				saving = String.valueOf(Float.parseFloat(car.feeAvg) - Float.parseFloat(car.carFeeAvg));
			} catch (RuntimeException e) {
				// 没有油费数据时不显示节省
			}
			fragment.updateStats(saving, car.feeAvg, car.carFeeAvg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
	}
}
