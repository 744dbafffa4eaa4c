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
            // "rows" must hold one JSON object. It is read as text here and parsed again below.
            String carPerson = jsonObject.getString("rows");

            Gson gson = new Gson();
            // Replaced before any field is read; a key missing part-way puts the previous object
            // back in App.carElseInfo.
            App.carElseInfo = new CarElseInfo();
            JSONObject jsonObject1 = new JSONObject(carPerson);
            App.carElseInfo.carId = jsonObject1.getString("carId");
            App.carElseInfo.carBrandID = jsonObject1.getString("carBrandID");
            App.carElseInfo.carPlateNo = jsonObject1.getString("carPlateNo");

            App.carElseInfo.engineNo = jsonObject1.getString("engineNo");
            App.carElseInfo.chassisNo = jsonObject1.getString("chassisNo");
            App.carElseInfo.carMileage = jsonObject1.getInt("carMileage");

            App.carElseInfo.memberCoin = jsonObject1.getInt("memberCoin");
            App.carElseInfo.carPurchase = jsonObject1.getString("carPurchase");

            App.carElseInfo.shopId = jsonObject1.getString("shopId");
            App.carElseInfo.shopName = jsonObject1.getString("shopName");

        } catch (JSONException ex) {
            App.carElseInfo = previous;
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
