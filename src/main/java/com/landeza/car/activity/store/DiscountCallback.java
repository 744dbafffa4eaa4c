/*
 * Receives the maintenance discount response for SelectDateActivity. Both outcomes clear the
 * requesting flag and close the loading dialog. A reply with code s_ok and a non-empty shop time
 * discount list is stored on the activity and signalled with message 0 on its handler, while the
 * failure path shows a no-data toast.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenanceDiscount;

import org.json.JSONException;
import org.json.JSONObject;

class DiscountCallback implements TextSelectCallback {
    final SelectDateActivity activity;

    DiscountCallback(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.requesting = false;
        activity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            // Any code other than s_ok leaves discount and shopTimeDiscounts untouched and sends
            // no message.
            if (TextUtils.equals("s_ok", code)) {
                activity.discount = App.getGson()
                        .fromJson(object.getString("result"), MaintenanceDiscount.class);
                // discount is assigned even when its list is null or empty, but then
                // shopTimeDiscounts keeps its old value and no message is sent.
                if (activity.discount != null && activity.discount.getShopTimeDiscountList() != null && activity.discount.getShopTimeDiscountList().size() > 0) {
                    activity.shopTimeDiscounts = activity.discount.getShopTimeDiscountList();
                    activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException e) {
            // A malformed body or a missing code or result key ends here and only prints the
            // trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.requesting = false;
        activity.closeLoadingDialog();
        Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
    }
}
