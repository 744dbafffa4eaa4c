/*
 * When the picker popup closes, returns the activity's filter label to the normal gray text color
 * and sets the filter arrow back to the question_gonglue_sx_arrow_activity image.
 */
package com.landeza.car.activity.question;

import android.widget.PopupWindow;

import com.landeza.car.R;

class RaidersPopupDismissListener implements PopupWindow.OnDismissListener {
    final RaidersItemListActivity activity;

    RaidersPopupDismissListener(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterText.setTextColor(activity.getResources().getColor(R.color.text_normal_gray));
        activity.filterArrow.setImageResource(R.mipmap.question_gonglue_sx_arrow_activity);
    }
}
