/*
 * Gson type token for List<BalanceDetail>. BalanceDetailResponseCallback uses its getType() so
 * that the "result" array is read into typed items.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.BalanceDetail;

import java.util.List;

class BalanceDetailListTypeToken extends TypeToken<List<BalanceDetail>> {

    private final BalanceDetailResponseCallback owner;

    BalanceDetailListTypeToken(BalanceDetailResponseCallback owner) {
        this.owner = owner;
    }
}
