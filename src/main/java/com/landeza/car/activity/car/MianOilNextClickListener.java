package com.landeza.car.activity.car;

import android.view.View;

/**
 * Scrolls the month pager one page forward and does nothing on the last month; for example, with
 * 12 months, position 11 is the end.
 */
class MianOilNextClickListener implements android.view.View.OnClickListener {

    final MianOilActivity activity;

    MianOilNextClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int nextP = activity.monthPager.getCurrentPosition() + 1;
        if (nextP < activity.months.size()) {
            activity.monthPager.smoothScrollToPosition(nextP);
        }
    }

}
