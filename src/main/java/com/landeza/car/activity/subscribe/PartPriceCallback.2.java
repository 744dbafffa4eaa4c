package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.PartPrice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one part-price response. partIds and storeId are the request's own arguments and decide
 * whether the result replaces or merges into partPrice.
 */
class PartPriceCallback
    implements TextSelectCallback
{

    final SubscribeSelectStoreActivity activity;
    final String partIds;
    final String storeId;

    PartPriceCallback(SubscribeSelectStoreActivity subscribeselectstoreactivity, String s, String s1)
    {
        activity = subscribeselectstoreactivity;
        partIds = s;
        storeId = s1;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
        // Indexed result: the dialog closes, message 6 is posted and the failure toast is shown.
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(6);
        Toast.makeText(activity, (int)R.string.maintenance_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTextSelected(String s)
    {
        activity.closeLoadingDialog();
        try
        {
            PartPrice oldPartPrice;
            JSONObject jsonobject = new JSONObject(s);
            if(TextUtils.equals("s_ok", jsonobject.getString("code")))
            {
                s = jsonobject.getString("result");
                oldPartPrice= (PartPrice) App.getGson().a(s, PartPrice.class);
                // Empty partIds replaces partPrice whole. Otherwise the result merges into the
                // existing partPrice, which must already be set.
                if(!TextUtils.isEmpty(partIds))
                {
                    if(oldPartPrice!=null){
                        // Material prices are copied only when a store id is present. Totals and
                        // work price are copied either way.
                        if(!TextUtils.isEmpty(storeId)){
                            // Copy the material prices of the selected parts into the current price list.
                            for(PartPrice.PartPricesBean newPartPrice:oldPartPrice.partPrices){
                                // Only parts present in materielSelections are copied, matched by
                                // partId. Ids absent from the current list are skipped.
                                if(SubscribeSelectStoreActivity.materielSelections.containsKey(newPartPrice.partId)){
                                    for(PartPrice.PartPricesBean partPricesBean1:activity.partPrice.partPrices){
                                        if(TextUtils.equals(newPartPrice.partId,partPricesBean1.partId)){
                                            partPricesBean1.materielPrice=newPartPrice.materielPrice;
                                            partPricesBean1.materielPayPrice=newPartPrice.materielPayPrice;
                                        }
                                    }
                                }
                            }
                        }
                        activity.partPrice.totalNowPrice=oldPartPrice.totalNowPrice;
                        activity.partPrice.totalOrgPrice=oldPartPrice.totalOrgPrice;
                        activity.partPrice.totalNowPriceNoDiscount=oldPartPrice.totalNowPriceNoDiscount;
                        activity.partPrice.beforDiscountPrice=oldPartPrice.beforDiscountPrice;
                        activity.partPrice.workNowPrice=oldPartPrice.workNowPrice;
                        activity.handler.sendEmptyMessage(5);
                    }
                }else{
                    activity.partPrice= (PartPrice) App.getGson().a(s,PartPrice.class);
                    if(activity.partPrice!=null)
                        activity.handler.sendEmptyMessage(5);
                }

                // After an s_ok code no message 6 follows, even when the parsed price is null.
                return;
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            return;
        }
        // Reached only for a code other than s_ok. A JSON error returns above without posting 6.
        activity.handler.sendEmptyMessage(6);
    }
}
