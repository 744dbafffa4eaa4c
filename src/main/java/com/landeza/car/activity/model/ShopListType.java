/*
 * Gson type token for List<StoreList>, which ShopListCallback uses to decode "shop_list".
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

class ShopListType extends TypeToken<List<StoreList>>
{
    ShopListType(ShopListCallback callback)
    {
        this.callback = callback;
    }

    final ShopListCallback callback;
}
