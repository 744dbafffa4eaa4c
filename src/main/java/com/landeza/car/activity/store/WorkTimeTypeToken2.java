/*
 * Captures the generic type List of MasterWorkTime, so Gson can deserialize each element as a
 * MasterWorkTime.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterWorkTime;

import java.util.List;

class WorkTimeTypeToken2 extends TypeToken<List<MasterWorkTime>> {

	final WorkTimeCallback2 parent;

	WorkTimeTypeToken2(WorkTimeCallback2 parent) {
		this.parent = parent;
	}
}
