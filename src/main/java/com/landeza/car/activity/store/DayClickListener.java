/*
 * Handles day taps on a calendar by checking the tapped day against the activity's workTimes. When
 * that day is bookable, it logs a tracking point, makes currentMonthView the highlighted month
 * view and asks SelectDateActivity for that date's times.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.widget.CompactCalendarView;

import java.util.Date;

class DayClickListener implements CompactCalendarView.CompactCalendarViewListener {
    final SelectDateActivity activity;

    DayClickListener(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDayClick(Date dateClicked) {
        String day = DateUtils.formatDay(dateClicked);
        boolean isHoliday = true;
        boolean isContainSelectedTime = false;
        // Only entries whose day string equals the formatted tapped day count, and the first such
        // entry flagged full or rest ends the scan.
        for (MasterWorkTime time : activity.workTimes) {
            if (TextUtils.equals(day, time.day)) {
                if (time.isFull == 1 || time.isRest == 1) {
                    isHoliday = false;
                    break;
                } else {
                    isContainSelectedTime = true;
                }
            }
        }
        // Fires only when the day has at least one matching entry and none of them is full or
        // rest. For example, entries [free, rest] for that day give no request, and a day missing
        // from workTimes gives nothing either.
        if (isHoliday && isContainSelectedTime) {
            NetUtils.logPoint("169-2");
            activity.nextMonthView.setIsBlue(false);
            activity.currentMonthView.setIsBlue(true);
            activity.requestTimesForDate(dateClicked);
        }
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {

    }
}
