/*
 * One schedule day for a master, with a day string, start and end times, rest and full flags, and
 * discount text. Each of the three calendar helpers parses day with DateUtils.parseDay, loads the
 * result into a new default-locale Calendar and reads one value. Each helper also overwrites the
 * shared locale and calendar fields, which hold only what the last helper call set.
 */
package com.landeza.car.entitys;

import com.landeza.car.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MasterWorkTime {

    public String day;
    private String startTime;
    private String endTime;
    public int isRest;
    public int isFull; //1是预约满
    private Locale locale;
    Calendar calendar;
public String discount;
    /**
     * isFull stays 0 and discount stays null until they are assigned.
     */
    public MasterWorkTime(String day, String startTime, String endTime, int isRest) {
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isRest = isRest;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsRest() {
        return isRest;
    }

    public void setIsRest(int isRest) {
        this.isRest = isRest;
    }

    /**
     * Returns the zero-based Calendar month, so a day in January gives 0 and one in December gives
     * 11; add 1 for display.
     */
    public int getMonth() {
        locale = Locale.getDefault();
        calendar = Calendar.getInstance(locale);
        // If parseDay yields null, setTime below throws a NullPointerException, and the same holds
        // in the other two helpers.
        Date date = DateUtils.parseDay(day);
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        locale = Locale.getDefault();
        calendar = Calendar.getInstance(locale);
        Date date = DateUtils.parseDay(day);
        calendar.setTime(date);
        // The result is 1 to 31.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns how many days the month of day has: 30 for any day in April, and 28 or 29 for
     * February depending on the leap year.
     */
    public int getActualMaximumDay(){
        locale = Locale.getDefault();
        calendar = Calendar.getInstance(locale);
        Date date = DateUtils.parseDay(day);
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
