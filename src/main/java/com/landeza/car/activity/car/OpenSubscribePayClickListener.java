package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;

class OpenSubscribePayClickListener implements View.OnClickListener {
    final CarFargment fragment;

    OpenSubscribePayClickListener(CarFargment paramCarFargment)
    {
        this.fragment = paramCarFargment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.fragment.getActivity(), SubscribeInfoNeedPayActivity.class);
        // progressData must be non-null on click; its reservationId is passed as
        // "maintenanceId".
        localIntent.putExtra("maintenanceId", this.fragment.progressData.reservationId);
        localIntent.putExtra("from", "carFragment");
        this.fragment.startActivity(localIntent);
    }
}
