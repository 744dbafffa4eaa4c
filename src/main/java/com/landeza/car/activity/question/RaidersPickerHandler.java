/*
 * Applies a brand change in the picker: message 1 loads the selected parent's children into the
 * child adapter, marking selectedName, and scrolls to it.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;

class RaidersPickerHandler extends Handler {
    final RaidersPickerPopup popup;

    RaidersPickerHandler(RaidersPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                popup.childAdapter.setData(popup.childItems, popup.selectedName);

                // The loop runs to the end, so if several children share the name, the last one is
                // scrolled to; no match leaves the position as it was.
                for (int i = 0; i < popup.childItems.size(); i++) {
                    if (popup.childItems.get(i).name.equals(popup.selectedName)) {
                        popup.childList.setSelection(i);
                    }
                }
                break;
            default: break;
        }
    }
}
