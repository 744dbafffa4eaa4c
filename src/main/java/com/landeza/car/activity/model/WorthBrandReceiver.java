/*
 * Receives the brand broadcast that TypeBroadcastListener sends. It stores the CarBrand extra on
 * WorthActivity and posts message 2 with the content text, which WorthHandler shows in the car
 * type view.
 */
package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.landeza.car.entitys.CarBrand;

class WorthBrandReceiver extends BroadcastReceiver {

    final WorthActivity activity;
    WorthBrandReceiver(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        // Stored before the message is posted, so the brand is already set when the text appears.
        activity.carBrand = (CarBrand) intent.getSerializableExtra("carbrand");
        Message message = Message.obtain();
        message.what = 2;
        message.obj = content;
        activity.handler.sendMessage(message);
    }
}
