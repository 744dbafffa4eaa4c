/*
 * Returns a comparator that sorts "yyyy-MM" month strings newest first.
 */
package com.landeza.car.util;

import java.util.Comparator;

public class MonthComparatorFactory {
    public static Comparator<String> create() {
        return new MonthDescComparator();
    }
}
