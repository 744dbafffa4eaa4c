/*
 * Captures List<Address> so Gson can build an address list; AddressListCallback uses it.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<Address>> {}
