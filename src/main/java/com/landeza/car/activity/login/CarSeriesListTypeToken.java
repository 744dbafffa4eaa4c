package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarSeriesListTypeToken extends TypeToken<List<CarBrand>> {
    final CarSeriesListCallback parent;

    CarSeriesListTypeToken(CarSeriesListCallback parent) {
        this.parent = parent;
    }
}
