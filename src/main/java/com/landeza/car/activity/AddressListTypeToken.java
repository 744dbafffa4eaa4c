package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<Address>> {
  final AddressListCallback owner;

  AddressListTypeToken(AddressListCallback owner) {
    this.owner = owner;
  }
}
