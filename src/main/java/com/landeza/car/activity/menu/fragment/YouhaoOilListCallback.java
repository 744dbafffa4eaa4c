/*
 * Parses the oil list reply into the fragment's oil field with Gson and appends each row's name to
 * oilNames.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Oil;

class YouhaoOilListCallback implements TextSelectCallback {
    final YouhaoFragment fragment;

    YouhaoOilListCallback(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        Gson gson = new Gson();
        fragment.oil = gson.fromJson(text, Oil.class);
        for (Oil.Info info : fragment.oil.rows) {
            fragment.oilNames.add(info.name);
            // Every row whose name contains "93" sets oilId and posts what 2 to preset the form,
            // so with several matches the last one wins. What 0 follows to fill the picker.
            if (info.name.contains("93")) {
                fragment.oilId = info.id;
                Message message = Message.obtain();
                message.what = 2;
                message.obj = info;
                fragment.handler.sendMessage(message);
            }
        }
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
