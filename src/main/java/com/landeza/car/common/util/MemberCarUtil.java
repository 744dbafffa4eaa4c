/*
 * Returns the MemberCar list supplied by MemberCarHelper.getMemberCarList.
 */
package com.landeza.car.common.util;

import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarHelper;

import java.util.List;

public class MemberCarUtil {

	public static List<MemberCar> getMemberCars() {
		return MemberCarHelper.getMemberCarList();
	}
}
