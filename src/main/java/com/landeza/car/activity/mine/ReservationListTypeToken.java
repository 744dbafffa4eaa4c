/*
 * TypeToken subclass that captures List<ReservationInfo_Info> so Gson can build the reservation
 * list; owner is only stored.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.entitys.ReservationInfo_Info;

import java.util.List;

class ReservationListTypeToken extends com.google.gson.reflect.TypeToken<List<ReservationInfo_Info>> {
    final ReservationListCallback owner;

    ReservationListTypeToken(ReservationListCallback reservationlistcallback) {
        owner = reservationlistcallback;
    }
}
