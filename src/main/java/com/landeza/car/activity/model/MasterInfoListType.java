/*
 * Gson type token for List<MasterInfo>, which MasterListCallback uses to decode one page of
 * masters.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterInfo;

import java.util.List;

class MasterInfoListType extends TypeToken<List<MasterInfo>>
{
    MasterInfoListType(MasterListCallback callback)
    {
        this.callback = callback;
    }

    final MasterListCallback callback;
}
