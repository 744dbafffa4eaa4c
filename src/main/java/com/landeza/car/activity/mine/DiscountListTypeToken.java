/*
 * Gson type token that captures List<Discount>, so the discount JSON array is parsed into Discount
 * objects.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Discount;

import java.util.List;

class DiscountListTypeToken extends TypeToken<List<Discount>> {
    final DiscountLoadCallback callback;

    DiscountListTypeToken(DiscountLoadCallback discountLoadCallback) {
        this.callback = discountLoadCallback;
    }
}
