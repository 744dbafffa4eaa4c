/*
 * Orders CityData for sorting: cities without pinyin go last, then cities are ordered by
 * sortLetters, with "@" first, "#" last and all other letters compared as plain strings.
 */
package com.landeza.car.activity;

import android.text.TextUtils;

import com.landeza.car.entitys.CityData;

import java.util.Comparator;

public class CityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCities((CityData) lhs, (CityData) rhs);
    }

    public int compareCities(CityData c1, CityData c2) {
        int result = 1;
        // A city with no pinyin sorts after any city that has pinyin.
        if (TextUtils.isEmpty(c1.pinyin)) {
            return TextUtils.isEmpty(c2.pinyin) ? 0 : result;
        }
        if (TextUtils.isEmpty(c2.pinyin)) {
            return -1;
        }
        // Equal letters tie at 0 before the "@" and "#" checks run, so two "@" cities compare as
        // equal rather than -1.
        if (c1.sortLetters.equals(c2.sortLetters)) {
            return 0;
        }
        if (c1.sortLetters.equals("@")
                || c2.sortLetters.equals("#")) {
            return -1;
        } else if (c1.sortLetters.equals("#")
                || c2.sortLetters.equals("@")) {
            return 1;
        } else {
            // Uses lexicographic String order, so "A" against "C" gives a negative value and "C"
            // against "A" a positive one.
            return c1.sortLetters
                    .compareTo(c2.sortLetters);
        }
    }
}
