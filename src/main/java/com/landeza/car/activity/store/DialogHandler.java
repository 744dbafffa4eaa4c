/*
 * Handler for a CityPickerPopup: a what 1 message fills the popup's city adapter from its cities
 * list and scrolls the list to the row whose name equals cityName. Any other code is ignored.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.entitys.KeyValue;

class DialogHandler extends Handler {

    final CityPickerPopup dialog;

    DialogHandler(CityPickerPopup cityPopup) {
        dialog = cityPopup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                dialog.cityAdapter.setItems(dialog.cities, dialog.cityName);
                // The loop has no break, so if several cities share the name, the last match is
                // the one selected.
                for (int i = 0; i < dialog.cities.size(); i++) {
                    if (dialog.cities.get(i).name.equals(dialog.cityName)) {
                        dialog.cityList.setSelection(i);
                    }
                }
                break;

            default:
                break;
        }

    }
}
