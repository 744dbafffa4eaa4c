/*
 * Handler for MaintenanceInfoActivity. Message 0, which ReservationListCallback posts after
 * filling reservationList, triggers bindReservation; other codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class InfoHandler extends Handler {
    final MaintenanceInfoActivity activity;

    InfoHandler(MaintenanceInfoActivity maintenanceinfoactivity) {
        activity = maintenanceinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            activity.bindReservation();
            break;
        }
    }
}
