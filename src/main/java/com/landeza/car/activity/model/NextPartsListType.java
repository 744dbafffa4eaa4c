/*
 * Gson type token for List<NextParts>, which MaintenanceNextPartsCallback uses to decode
 * "nextParts".
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.NextParts;

import java.util.List;

class NextPartsListType extends TypeToken<List<NextParts>>
{
    NextPartsListType(MaintenanceNextPartsCallback callback)
    {
        this.callback = callback;
    }

    final MaintenanceNextPartsCallback callback;
}
