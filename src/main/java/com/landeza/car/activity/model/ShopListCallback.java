/*
 * Decodes the store list for MaintenanceAddActivity and signals MaintenanceAddHandler. With code
 * "s_ok", a non-empty "shop_list" inside "result" becomes activity.stores and sends 6. An empty,
 * null or absent list sends 8. Other codes send nothing. A parse error or onIndexedTextSelected
 * sends 7, which shows the empty layout when no stores are held.
 */
package com.landeza.car.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class ShopListCallback implements TextSelectCallback
{
    ShopListCallback(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String errorMessage)
    {
        activity.closeLoadingDialog();
        try
        {
            JSONObject jsonObject = new JSONObject(errorMessage);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code))
            {
                if (jsonObject.getJSONObject("result").has("shop_list"))
                {
                    Gson gson = new Gson();

                    // The array is read as a string and decoded by Gson through ShopListType.
                    // activity.stores is replaced even when the list decodes empty.
                    activity.stores = gson.fromJson(jsonObject.getJSONObject("result").getString("shop_list"), new ShopListType(this).getType());
                    if (activity.stores != null && activity.stores.size() > 0)
                    {
                        activity.handler.sendEmptyMessage(6);
                    } else
                    {
                    	activity.handler.sendEmptyMessage(8);
                    }
                } else
                {
                	activity.handler.sendEmptyMessage(8);
                }
            } 
        } catch (JSONException e)
        {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {
        activity.handler.sendEmptyMessage(7);
        activity.closeLoadingDialog();
    }

    final MaintenanceAddActivity activity;
}
