/*
 * Parses the discount-list reply and tells the activity's handler what to show. Message 0 is sent
 * after a successful load, and message 1 after a parse failure or on the indexed path. The loading
 * dialog is closed first in both methods.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONObject;

class DiscountLoadCallback implements TextSelectCallback {
    final DiscountActivity activity;

    DiscountLoadCallback(DiscountActivity discountActivity) {
        this.activity = discountActivity;
    }

    @Override
    public void onTextSelected(String content) {
       activity.closeLoadingDialog();

        try {
            JSONObject jsonObject = new JSONObject(content);

            String code = jsonObject.getString("code");
            if (TextUtils.equals(code, "s_ok")) {
                if (jsonObject.has("result")) {
                    // The result field holds the array as a string; Gson parses it through
                    // DiscountListTypeToken and replaces the activity's list.
                    activity.discounts = (List) App.getGson().fromJson(jsonObject.getString("result"),
                            new DiscountListTypeToken(DiscountLoadCallback.this).getType());

                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception here, including a missing code key, leads to the error view.
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int selected, String content) {
        activity.closeLoadingDialog();

        activity.handler.sendEmptyMessage(1);
    }
}
