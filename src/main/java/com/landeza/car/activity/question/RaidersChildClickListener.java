/*
 * Completes a picker choice: tapping a child entry passes the current parent and that child to the
 * selection callback, then closes the popup.
 */
package com.landeza.car.activity.question;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.callback.RaidersKeyValueCallback;

class RaidersChildClickListener implements AdapterView.OnItemClickListener {
    final RaidersPickerPopup popup;
    final RaidersKeyValueCallback selectListener;

    RaidersChildClickListener(RaidersPickerPopup popup, RaidersKeyValueCallback listener) {
        this.popup = popup;
        this.selectListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("233-4");
        // The parent sent is whatever the constructor or the last brand tap stored in
        // selectedRaiders.
        KeyValue phenomenon = (KeyValue) popup.childAdapter.getItem(position);
        selectListener.onRaidersKeyValueSelected(popup.selectedRaiders, phenomenon);
        popup.dismiss();
    }
}
