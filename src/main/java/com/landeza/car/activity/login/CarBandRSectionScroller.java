package com.landeza.car.activity.login;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;
import com.landeza.car.util.Logger;

class CarBandRSectionScroller implements OnLetterSelectListener {
    final CarBandRActivity activity;

    CarBandRSectionScroller(CarBandRActivity carBandRActivity) {
        this.activity = carBandRActivity;
    }

    @Override
    public void onSelect(String letter) {
        // The adapter may not be set yet; the selection is then logged and dropped.
        if (this.activity.brandAdapter == null) {
            Logger.logHttp("adapter == null");
            return;
        }
        // Only the first character of the letter is used. A result of -1 is treated as no match,
        // so the list stays where it is.
        int position = this.activity.brandAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            this.activity.listView.setSelection(position);
        }
    }
}
