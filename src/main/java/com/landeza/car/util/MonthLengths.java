/*
 * Gives the number of days in a month numbered 1 to 12. February uses the Gregorian leap-year
 * rule.
 */
package com.landeza.car.util;

import java.util.Arrays;
import java.util.List;

public class MonthLengths {
    static String[] longMonths = new String[]{"1","3","5","7","8","10","12"};
    static String[] shortMonths = new String[]{"4","6","9","11"};
    public static int daysInMonth(int year, int month) {
        List longs_list = Arrays.asList(longMonths);
        List shorts_list = Arrays.asList(shortMonths);
        // The month is turned into a string to look it up in the string arrays. Any number not in
        // either list, including 0 or 13, falls through to the February logic.
        if (longs_list.contains(String.valueOf(month))) return 31;
        if (shorts_list.contains(String.valueOf(month))) return 30;
        // Divisible by 4 but not 100, or by 400. For example, 2000 gives 29 and 1900 gives 28.
        if((year%4==0)&&(year%100!=0)||(year%400==0))
        {
            return 29;
        }
        return 28;
    }
}
