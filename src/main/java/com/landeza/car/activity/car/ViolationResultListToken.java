/*
 * Captures List<ViolationResult> as a runtime type so Gson can parse violation results into it.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ViolationResult;

import java.util.List;

class ViolationResultListToken extends TypeToken<List<ViolationResult>> {

    final ViolationResultActivity activity;

    ViolationResultListToken(ViolationResultActivity activity) {
        this.activity = activity;
    }
}
