/*
 * Gives Gson the Accounting type: AccountJsonCallback creates one and passes its getType result to
 * fromJson.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Accounting;

class AccountTypeToken extends TypeToken<Accounting> {
    final AccountJsonCallback callback;

    AccountTypeToken(AccountJsonCallback accountjsoncallback) {
        callback = accountjsoncallback;
    }
}
