/*
 * Receives a member-car list's add click and its car selections.
 */
package com.landeza.car.util;

import com.landeza.car.entitys.MemberCar;

public abstract interface MemberCarCallback {
	public void onAddClick();

	public void onCarSelected(MemberCar memberCar);
}
