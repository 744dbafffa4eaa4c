/*
 * A Comparator over Long values that orders the largest first. Both arguments must be non-null
 * Long values, or compare fails on the cast or on unboxing.
 */
package com.landeza.car.activity.car;

import java.util.Comparator;

class DescendingIdComparator implements Comparator {
    DescendingIdComparator(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Largest first. For example, compare(5, 9) gives 1, so 9 sorts before 5; equal values
     * give 0.
     */
    public int compare(Object o1, Object o2) {
        return compareDescending((Long) o1, (Long) o2);
    }

    /**
     * Uses explicit comparisons instead of subtraction, so values far apart cannot overflow the
     * int result.
     */
    public int compareDescending(Long date1, Long date2) {
        return (date1.longValue() < date2.longValue()) ? 1 : ((date1.longValue() == date2.longValue()) ? 0 : -1);
    }

    final MiantenanceRecordActivity activity;
}
