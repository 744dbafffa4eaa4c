/*
 * Handles the car-info response by reading its rows value as a JSON object and copying each field
 * into a fresh App.carElseInfo, the app-wide car record that CommonUtils.refreshCarInfo asks to
 * update.
 */
package com.landeza.car.util;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarElseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求汽车信息处理(见请求汽车信息接口)
 */
final class CarInfoCallback implements TextSelectCallback {
    @Override
    public void onTextSelected(String result) {
        CarElseInfo previous = App.carElseInfo;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString returns rows as text whether the server sends a string or a nested object,
            // so it can be parsed again below.
            String carPerson = jsonObject.getString("rows");

            Gson gson = new Gson();
            // Replaced before any field is read; a key missing part-way puts the previous object
            // back in App.carElseInfo.
            App.carElseInfo = new CarElseInfo();
            JSONObject carJson = new JSONObject(carPerson);
            App.carElseInfo.carId = carJson.getString("carId");
            App.carElseInfo.carBrandID = carJson.getString("carBrandID");
            App.carElseInfo.carPlateNo = carJson.getString("carPlateNo");

            App.carElseInfo.engineNo = carJson.getString("engineNo");
            App.carElseInfo.chassisNo = carJson.getString("chassisNo");
            // getInt accepts a number or a numeric string; anything else throws and the previous
            // record is restored.
            App.carElseInfo.carMileage = carJson.getInt("carMileage");

            App.carElseInfo.memberCoin = carJson.getInt("memberCoin");
            App.carElseInfo.carPurchase = carJson.getString("carPurchase");

            App.carElseInfo.shopId = carJson.getString("shopId");
            App.carElseInfo.shopName = carJson.getString("shopName");

        } catch (JSONException ex) {
            App.carElseInfo = previous;
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
