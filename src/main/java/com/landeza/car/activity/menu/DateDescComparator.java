/*
 * Orders date strings newest first by parsing them with the activity's dateFormat, for sorting in
 * AccountInfoActivity.
 */
package com.landeza.car.activity.menu;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * 时间降序排列对比器
 */
class DateDescComparator implements Comparator {

	final AccountInfoActivity activity;

	DateDescComparator(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {

		return compareDates((String) lhs, (String) rhs);
	}

	/**
	 * Returns -1 when dt1 is later and 1 when it is earlier, so later dates sort first. It returns
	 * 0 when the dates are equal or when either string fails to parse.
	 */
	public int compareDates(String dt1, String dt2) {
		Date d1 = null;
		try {
			d1 = activity.dateFormat.parse(dt1);
			Date d2 = activity.dateFormat.parse(dt2);
			if (d1.after(d2)) {
				return -1;
			} 
			if (d1.before(d2)) {
				return 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
