/*
 * Gson TypeToken subclass whose getType() yields the full Response<MemberCar> type, so the generic
 * result field deserializes as MemberCar.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class MemberCarResponseType extends TypeToken<Response<MemberCar>> {
	final MemberCarCallback memberCarCallback;
	MemberCarResponseType(MemberCarCallback callback){
		memberCarCallback = callback;
	}
}
