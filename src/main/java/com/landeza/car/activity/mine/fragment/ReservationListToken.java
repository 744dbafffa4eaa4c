/*
 * ExpiredListCallback creates it to parse a rows array into a List<ReservationInfo>, and it stores
 * that callback.
 */
package com.landeza.car.activity.mine.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ReservationInfo;

import java.util.List;

// Carries the generic list type for Gson deserialization.
class ReservationListToken extends TypeToken<List<ReservationInfo>> {
    final ExpiredListCallback owner;

     ReservationListToken(ExpiredListCallback expiredListCallback) {
        owner = expiredListCallback;
    }
}
