/*
 * Single-method listener that receives a MemberCar when it changes.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.MemberCar;

public interface MemberCarCallback {
    void onMemberCarChanged(MemberCar memberCar);
}
