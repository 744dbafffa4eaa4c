/*
 * Gson type token that captures List<Address> for deserialisation and carries an AddressCallback
 * in holder.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

/**
 * List<Address> 的 Gson 类型标记
 */
class AddressListTypeToken2 extends TypeToken<List<Address>> {
    final AddressCallback holder;

    AddressListTypeToken2(AddressCallback holder) {
        this.holder = holder;
    }
}
