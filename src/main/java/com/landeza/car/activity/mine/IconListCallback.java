/*
 * Turns each picked path into its own code 0 message on the activity's resultHandler, with the
 * path in obj; an empty list sends nothing.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.callback.StringListCallback;

import java.util.List;

class IconListCallback implements StringListCallback {

    final PersonalIconActivity activity;

    IconListCallback(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void onListSelected(List<String> list) {
        for (String picturePath : list) {
            Message msg = Message.obtain();
            msg.obj = picturePath;
            msg.what = 0;
            activity.resultHandler.sendMessage(msg);
        }
    }
}
