/*
 * Click listener that opens SubscribeInfoNeedPayActivity for the fragment's current reservation,
 * with the extra from set to "carFragment". The fragment must be attached, since its activity
 * serves as the Intent context.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;

class OpenSubscribePayClickListener implements View.OnClickListener {
    final CarFargment fragment;

    OpenSubscribePayClickListener(CarFargment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SubscribeInfoNeedPayActivity.class);
        // progressData must be non-null on click; its reservationId is passed as
        // "maintenanceId".
        intent.putExtra("maintenanceId", this.fragment.progressData.reservationId);
        intent.putExtra("from", "carFragment");
        this.fragment.startActivity(intent);
    }
}
