/*
 * A Gson type token fixing the type argument to List<KeyValue>, so the parse in
 * ChuxianKeyValueListCallback builds KeyValue elements rather than generic maps.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class KeyValueListTypeToken extends TypeToken<List<KeyValue>> {

    KeyValueListTypeToken(ChuxianKeyValueListCallback chuxiankeyvaluelistcallback) {
        rowsCallback = chuxiankeyvaluelistcallback;
    }

    final ChuxianKeyValueListCallback rowsCallback;
}
