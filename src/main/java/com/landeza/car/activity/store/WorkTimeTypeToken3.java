/*
 * Captures List<MasterWorkTime> as a runtime type so that Gson in ReserveWorkTimeCallback can
 * decode the work-time array.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterWorkTime;

import java.util.List;

class WorkTimeTypeToken3 extends TypeToken<List<MasterWorkTime>> {
    final ReserveWorkTimeCallback owner;

    WorkTimeTypeToken3(ReserveWorkTimeCallback owner) {
        this.owner = owner;
    }
}
