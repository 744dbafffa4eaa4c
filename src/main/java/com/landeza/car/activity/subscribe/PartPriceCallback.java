package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PartPriceCallback implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    PartPriceCallback(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        // Dismissed before parsing, so the loading dialog closes even when the body is not valid
        // JSON.
        activity.dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSucc = TextUtils.equals("s_ok", jsonObject.getString("code"));
            if (isSucc) {
                PartPrice price = App.getGson().fromJson(jsonObject.getString("result"), PartPrice.class);
                if (price != null) {
                    // The new response replaces partPrice, so the unpriced part count and list are
                    // copied from the previous object. partPrice must already be non-null.
                    price.noPriceCount = activity.partPrice.noPriceCount;
                    price.noPriceParts = activity.partPrice.noPriceParts;
                    activity.partPrice = price;
                    activity.handler.sendEmptyMessage(2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        activity.dismissLoadingDialog();
    }
}
