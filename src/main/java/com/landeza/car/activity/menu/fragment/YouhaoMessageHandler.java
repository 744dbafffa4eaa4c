/*
 * Applies oil type changes to the fuel form, keyed by msg.what. What 0 fills the picker from
 * oilNames, 1 applies a pick the user made, and 2 applies the preset posted by
 * YouhaoOilListCallback.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.entitys.Oil;

class YouhaoMessageHandler extends Handler {
    final YouhaoFragment fragment;

    YouhaoMessageHandler(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.oilTypePicker.setItems(fragment.oilNames, 0);
                break;
            case 1:
                // The index is used directly in oil.rows, which matches oilNames because that list
                // holds one name per row, in order. A row with an empty value keeps the current
                // unit price.
                int index = (Integer) msg.obj;
                fragment.oilTypeText.setText(fragment.oil.rows.get(index).name);
                fragment.oilId = fragment.oil.rows.get(index).id;
                if (!TextUtils.isEmpty(fragment.oil.rows.get(index).value)) {
                    fragment.unitPriceEdit.setText(fragment.oil.rows.get(index).value);
                }
                break;
            case 2:
                // The preset does not set oilId here; the callback sets it before posting.
                Oil.Info info = (Oil.Info) msg.obj;
                fragment.oilTypeText.setText(info.name);
                fragment.unitPriceEdit.setText(info.value);
                break;
        }
    }
}
