/*
 * Captures List<Address> as a runtime type so that Gson can decode the address list in
 * AddressListCallback2.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

class AddressListTypeToken2 extends TypeToken<List<Address>> {
    final AddressListCallback2 owner;

    AddressListTypeToken2(AddressListCallback2 owner) {
        this.owner = owner;
    }
}
