/*
 * On message 0, copies reservations with status "2" into pendingList, hides the list view when
 * none match, and gives pendingList to the adapter. Other codes do nothing.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.landeza.car.entitys.ReservationInfo;

class PendingHandler extends Handler {
    final PendingFragment fragment;

    PendingHandler(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Rows are appended, so pendingList must be emptied before a reload. For example,
                // two loads without a clear would show each pending row twice.
                for (ReservationInfo reservation : this.fragment.reservations) {
                    if ("2".equals(reservation.status)) {
                        this.fragment.pendingList.add(reservation);
                    }
                }
                this.fragment.refreshView.setVisibility(View.VISIBLE);
                if (this.fragment.pendingList.size() <= 0) {
                    this.fragment.refreshView.setVisibility(View.GONE);
                }
                this.fragment.adapter.setReservations(this.fragment.pendingList);
                break;
            default:
                break;
        }
    }
}
