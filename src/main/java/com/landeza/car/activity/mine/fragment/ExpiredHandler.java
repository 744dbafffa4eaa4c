/*
 * On message 0, copies reservations with status "5" or "4" from the full list into the shown list,
 * hides the list view when none match, and gives the shown list to the adapter. Other codes do
 * nothing.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.landeza.car.entitys.ReservationInfo;

class ExpiredHandler extends Handler {
    final ExpiredFragment fragment;

    ExpiredHandler(ExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Rows are appended, never replaced, so loadedReservations must be cleared before
                // each reload or rows repeat. reservations must be non-null.
                for (ReservationInfo reservation : this.fragment.reservations) {
                    if ("5".equals(reservation.status)) {
                        this.fragment.loadedReservations.add(reservation);
                    }
                    // A status cannot equal both "5" and "4", so each row is added at most once.
                    if ("4".equals(reservation.status)) {
                        this.fragment.loadedReservations.add(reservation);
                    }
                }
                this.fragment.refreshView.setVisibility(View.VISIBLE);
                if (this.fragment.loadedReservations.size() <= 0) {
                    this.fragment.refreshView.setVisibility(View.GONE);
                }
                this.fragment.adapter.setReservations(this.fragment.loadedReservations);
                break;
            default:
                break;
        }
    }
}
