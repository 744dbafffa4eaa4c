/*
 * Compares "yyyy-MM" strings by parsed month, newer months first. A later month returns -1 and so
 * sorts ahead, and strings that fail to parse count as equal (0).
 */
package com.landeza.car.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

final class MonthDescComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // The casts sit outside compareMonths' try block, so a non-String element throws
        // ClassCastException to the caller.
        return compareMonths((String) lhs, (String) rhs);
    }

    /**
     * 按月降序排序
     */
    public int compareMonths(String lhs, String rhs) {
        try {
            // A new formatter is built on every comparison, so instances share no mutable state.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date dLhs = sdf.parse(lhs);
            Date dRhs = sdf.parse(rhs);
            if (dLhs.after(dRhs)) {
                return -1;
            } else if (dLhs.before(dRhs)) {
                return 1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.logHttp("lhs:" + lhs + "---rhs:" + rhs);
        }

        // Reached only after an exception: the pair is then treated as equal.
        return 0;
    }
}
