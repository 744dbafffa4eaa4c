/*
 * Runs the same availability check as DayClickListener. For a bookable tapped day it logs a
 * tracking point, makes nextMonthView the highlighted month view, clears currentMonthView and asks
 * SelectDateActivity for that date's times.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.widget.CompactCalendarView;

import java.util.Date;

class MonthDayClickListener implements CompactCalendarView.CompactCalendarViewListener {
    final SelectDateActivity activity;

    MonthDayClickListener(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDayClick(Date dateClicked) {
        String day = DateUtils.formatDay(dateClicked);
        boolean isContainSelectedTime = false;
        boolean isHoliday = true;
        // A matching entry with isFull or isRest equal to 1 vetoes the day and ends the loop, and
        // any other matching entry marks it selectable.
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
        // Both flags must hold, so a day with no entry in workTimes, or with any full or rest
        // entry, is ignored.
        if (isContainSelectedTime && isHoliday) {
            NetUtils.logPoint("169-2");
            activity.currentMonthView.setIsBlue(false);
            activity.nextMonthView.setIsBlue(true);
            activity.requestTimesForDate(dateClicked);
        }
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {

    }
}
