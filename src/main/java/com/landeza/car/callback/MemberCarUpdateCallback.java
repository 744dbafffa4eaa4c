/*
 * Single-method listener that receives a MemberCar after an update.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.MemberCar;

public interface MemberCarUpdateCallback {
    void onMemberCarUpdated(MemberCar memberCar);
}
