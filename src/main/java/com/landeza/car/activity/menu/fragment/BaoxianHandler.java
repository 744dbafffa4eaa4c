/*
 * Main-thread message handler for BaoxianFragment: what 0 loads both wheel popups from the
 * fragment's name lists at index 0, while what 1 and 2 take the picked index from obj, store the
 * matching insuranceData entry and show its name.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Handler;
import android.os.Message;

final class BaoxianHandler extends Handler {

    final BaoxianFragment owner;

    BaoxianHandler(BaoxianFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            owner.typePopup.setItems(owner.insurerNames, 0);
            owner.insurerPopup.setItems(owner.typeNames, 0);
            break;
        case 1:
            // obj must hold an Integer; a null obj fails on unboxing.
            int selected = (int) msg.obj;
            owner.selectedType = owner.insuranceData.rows.get(selected);
            owner.typeView.setText(owner.selectedType.name);
            break;
        case 2:
            selected = (int) msg.obj;
            owner.selectedInsurer = owner.insuranceData.type.get(selected);
            owner.insurerView.setText(owner.selectedInsurer.name);
            break;
        default:
            break;
        }
    }

}
