/*
 * Gson type token for List<MemberCar>, used by MemberCarListCallback to turn the result array into
 * cars.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class MemberCarListType extends TypeToken<List<MemberCar>>
{
	final MemberCarListCallback callback;
	
	MemberCarListType(MemberCarListCallback callback)
	{
		this.callback = callback;
	}
}
