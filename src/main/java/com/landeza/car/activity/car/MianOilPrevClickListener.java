package com.landeza.car.activity.car;

import android.view.View;

/**
 * Scrolls the month pager back one page unless it is already at position 0, so a click on the
 * first month is ignored.
 */
class MianOilPrevClickListener implements android.view.View.OnClickListener {

    final MianOilActivity activity;

    MianOilPrevClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int previousP = activity.monthPager.getCurrentPosition() - 1;
        if (previousP >= 0) {
            activity.monthPager.smoothScrollToPosition(previousP);
        }
    }

}
