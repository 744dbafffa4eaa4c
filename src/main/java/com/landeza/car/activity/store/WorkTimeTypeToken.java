/*
 * Captures List<MasterWorkTime> as a TypeToken subclass so Gson can build typed list elements, and
 * keeps a reference to the calling WorkTimeCallback.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterWorkTime;

import java.util.List;

class WorkTimeTypeToken extends TypeToken<List<MasterWorkTime>> {
    final WorkTimeCallback callerCallback;

    WorkTimeTypeToken(WorkTimeCallback callback) {
        this.callerCallback = callback;
    }
}
