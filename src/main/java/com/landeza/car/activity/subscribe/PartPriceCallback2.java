/*
 * Handles the part-price reply in the store selection flow. With no part ids in the request, the
 * parsed price list replaces the activity's list and message 8 is posted. With ids, mapped part
 * prices and the totals are copied into the existing list, and messages 9 and 10 follow. Error
 * codes, a failed request and malformed JSON all post message 6.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.PartPrice;

import org.json.JSONException;
import org.json.JSONObject;

class PartPriceCallback2 implements TextSelectCallback {
    final FromMainSelectStoreActivity activity;
    final String selectedParts;
    final String storeCode;

    PartPriceCallback2(FromMainSelectStoreActivity activity, String selectedParts, String storeCode) {
        this.activity = activity;
        this.selectedParts = selectedParts;
        this.storeCode = storeCode;
    }

    @Override
    public void onTextSelected(String t) {
        activity.closeLoadingDialog();
        try {
            JSONObject respJson = new JSONObject(t);
            // Only a code of s_ok counts as success, and the result field is parsed again with
            // Gson into a PartPrice.
            if (TextUtils.equals("s_ok", respJson.getString("code"))) {
                final String result = respJson.getString("result");
                PartPrice thisPartPrice = App.getGson().fromJson(result, PartPrice.class);
                // A non-empty selectedParts means the existing list is updated rather than
                // replaced, so the activity must already hold a price list here.
                if (!TextUtils.isEmpty(selectedParts)) {
                    //选配件的时候
                    if (thisPartPrice != null) {
                        if (!TextUtils.isEmpty(storeCode)) {
                            // Prices are merged only when a store code was given, and only for
                            // parts whose id is in the shared materielIdMap, matched to existing
                            // entries by equal part id.
                            for (PartPrice.PartPricesBean tempPart : thisPartPrice.partPrices) {
                                if (FromMainSelectStoreActivity.materielIdMap.containsKey(tempPart.partId)) {
                                    for (final PartPrice.PartPricesBean partPrice : activity.selectedPartPrice.partPrices) {
                                        if (TextUtils.equals(tempPart.partId, partPrice.partId)) {
                                            partPrice.materielPrice = tempPart.materielPrice;
                                            partPrice.materielPayPrice = tempPart.materielPayPrice;
                                        }
                                    }
                                }
                            }
                        }
                        //更新配件的合计相关的数据
                        activity.selectedPartPrice.totalNowPrice = thisPartPrice.totalNowPrice;
                        // The totals are copied whether or not a store code was given.
                        activity.selectedPartPrice.totalOrgPrice = thisPartPrice.totalOrgPrice;
                        activity.selectedPartPrice.totalNowPriceNoDiscount = thisPartPrice.totalNowPriceNoDiscount;
                        activity.selectedPartPrice.beforDiscountPrice = thisPartPrice.beforDiscountPrice;
                        activity.selectedPartPrice.workNowPrice = thisPartPrice.workNowPrice;
                        activity.handler.sendEmptyMessage(9);
                        activity.handler.sendEmptyMessage(10);
                    }
                } else {
                    // A null parse leaves the activity's list null and posts nothing.
                    activity.selectedPartPrice = App.getGson().fromJson(result, PartPrice.class);
                    if (activity.selectedPartPrice != null)//如果什么都没有就不加配件了
                    {
                        activity.handler.sendEmptyMessage(8);
                    }
                }
            } else {
                // Any code other than s_ok posts message 6 without a toast.
                activity.handler.sendEmptyMessage(6);
            }
        } catch (JSONException e) {
            // A missing code or result key also lands here, because getString throws
            // JSONException.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(6);
            Toast.makeText(activity, R.string.loadfail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String t) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(6);
        // The failure path and a JSON error show the loadfail toast.
        Toast.makeText(activity, R.string.loadfail, Toast.LENGTH_SHORT).show();
    }
}
