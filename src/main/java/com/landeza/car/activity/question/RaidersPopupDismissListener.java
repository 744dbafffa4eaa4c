package com.landeza.car.activity.question;

import android.widget.PopupWindow;

/**
 * Restores the filter label's color and arrow icon whenever the picker closes, however it was
 * closed.
 */
class RaidersPopupDismissListener implements PopupWindow.OnDismissListener {
    final RaidersItemListActivity activity;

    RaidersPopupDismissListener(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterText.setTextColor(activity.getResources().getColor(2131558498));
        activity.filterArrow.setImageResource(2130903305);
    }
}
