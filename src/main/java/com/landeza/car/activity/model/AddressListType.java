/*
 * Gson type token for List<Address>, which AddressCallback uses to decode the address list.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

class AddressListType extends TypeToken<List<Address>>
{
    AddressListType(AddressCallback callback)
    {
        this.callback = callback;
    }

    final AddressCallback callback;
}
