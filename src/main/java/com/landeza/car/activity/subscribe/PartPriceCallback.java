/*
 * Receives part price replies for two screens and picks the screen by which constructor built the
 * object. For the order main screen it replaces partPrice with the reply, keeps the old
 * noPriceCount and noPriceParts, and posts message 2 to redraw the price rows. For the store
 * selection screen, when no partIds were sent it replaces partPrice outright. Otherwise it merges
 * the totals, and also the material prices when a storeId is set, into the existing partPrice. In
 * both cases it then posts 5. Replies with another code and JSON errors post 6.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PartPriceCallback implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;
    /**
     * Set instead of activity for the store-selection screen. partIds and storeId are the
     * request's own arguments and decide whether the result replaces or merges into partPrice.
     */
    final SubscribeSelectStoreActivity storeActivity;
    final String partIds;
    final String storeId;

    /**
     * Main-screen form. storeActivity stays null, which sends replies to the main-screen branch.
     */
    PartPriceCallback(SubscribeOrderMainActivity activity) {
        this.activity = activity;
        this.storeActivity = null;
        this.partIds = null;
        this.storeId = null;
    }

    /**
     * Store-screen form. activity stays null, so both callback methods test storeActivity before
     * touching activity.
     */
    PartPriceCallback(SubscribeSelectStoreActivity storeActivity, String partIds, String storeId) {
        this.activity = null;
        this.storeActivity = storeActivity;
        this.partIds = partIds;
        this.storeId = storeId;
    }

    @Override
    public void onTextSelected(String response) {
        if (storeActivity != null) {
            onStorePartPrice(response);
            return;
        }
        activity.dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSucc = TextUtils.equals("s_ok", jsonObject.getString("code"));
            if (isSucc) {
                PartPrice price = App.getGson().fromJson(jsonObject.getString("result"), PartPrice.class);
                if (price != null) {
                    // activity.partPrice must be non-null here. The reply's no-price fields are
                    // replaced by the ones already held, so this reply never changes them.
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

    private void onStorePartPrice(String s) {
        storeActivity.closeLoadingDialog();
        try {
            PartPrice oldPartPrice;
            JSONObject jsonobject = new JSONObject(s);
            if (TextUtils.equals("s_ok", jsonobject.getString("code"))) {
                s = jsonobject.getString("result");
                oldPartPrice = App.getGson().fromJson(s, PartPrice.class);
                // With partIds given, the reply is merged into partPrice instead of replacing it,
                // so storeActivity.partPrice must already exist.
                if (!TextUtils.isEmpty(partIds)) {
                    if (oldPartPrice != null) {
                        if (!TextUtils.isEmpty(storeId)) {
                            // Copy the material prices of the selected parts into the current price list.
                            for (PartPrice.PartPricesBean newPartPrice : oldPartPrice.partPrices) {
                                // Only parts that are keys of the static materielSelections map
                                // are updated. If several rows in partPrice share a partId, each
                                // of them gets the new prices.
                                if (SubscribeSelectStoreActivity.materielSelections.containsKey(newPartPrice.partId)) {
                                    for (PartPrice.PartPricesBean partPricesBean : storeActivity.partPrice.partPrices) {
                                        if (TextUtils.equals(newPartPrice.partId, partPricesBean.partId)) {
                                            partPricesBean.materielPrice = newPartPrice.materielPrice;
                                            partPricesBean.materielPayPrice = newPartPrice.materielPayPrice;
                                        }
                                    }
                                }
                            }
                        }
                        // The totals are copied whether or not storeId was set. A reply that
                        // parses to null skips the merge and message 5, and posts nothing at all.
                        storeActivity.partPrice.totalNowPrice = oldPartPrice.totalNowPrice;
                        storeActivity.partPrice.totalOrgPrice = oldPartPrice.totalOrgPrice;
                        storeActivity.partPrice.totalNowPriceNoDiscount = oldPartPrice.totalNowPriceNoDiscount;
                        storeActivity.partPrice.beforDiscountPrice = oldPartPrice.beforDiscountPrice;
                        storeActivity.partPrice.workNowPrice = oldPartPrice.workNowPrice;
                        storeActivity.handler.sendEmptyMessage(5);
                    }
                } else {
                    // Parses the same result text again and replaces partPrice whole. Message 5 is
                    // posted only when the result is non-null.
                    storeActivity.partPrice = App.getGson().fromJson(s, PartPrice.class);
                    if (storeActivity.partPrice != null)
                        storeActivity.handler.sendEmptyMessage(5);
                }

                // Returning here keeps every s_ok path from also posting 6 below.
                return;
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            storeActivity.handler.sendEmptyMessage(6);
            return;
        }
        // Reached only for a code other than s_ok. A JSON error posts 6 above and returns.
        storeActivity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        // On a network failure the store screen gets message 6 and a maintenance_fail toast, while
        // the main screen only has its loading dialog closed.
        if (storeActivity != null) {
            storeActivity.closeLoadingDialog();
            storeActivity.handler.sendEmptyMessage(6);
            Toast.makeText(storeActivity, R.string.maintenance_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.dismissLoadingDialog();
    }
}
