package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.HotTag;

import java.util.List;

/**
 * Gson type token for List<HotTag>, used by SearchResultCallback2 to parse the hot tag array;
 * owner keeps the creating callback.
 */
class HotTagTypeToken extends TypeToken<List<HotTag>> {
    final SearchResultCallback2 owner;

    HotTagTypeToken ( SearchResultCallback2 callback ) {
        super();
        this.owner = callback;
    }
}
