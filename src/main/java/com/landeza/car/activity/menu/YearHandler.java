/*
 * Drives AccountInfoActivity's year view by message code. Code 0 moves the pager to page tabCount.
 * Codes 1 to 5 select the years 2015 down to 2011, updating yearText and calling changeYear with
 * the same year.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

class YearHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.viewPager.setCurrentItem(activity.tabCount);
			break;
		case 1:
			// yearText gets the year followed by 年, while changeYear gets only the year as a
			// string.
			activity.yearText.setText(2015 + "年");
			activity.changeYear("2015");
			break;
		case 2:
			activity.yearText.setText(2014 + "年");
			activity.changeYear("2014");
			break;
		case 3:
			activity.yearText.setText(2013 + "年");
			activity.changeYear("2013");
			break;
		case 4:
			activity.yearText.setText(2012 + "年");
			activity.changeYear("2012");
			break;
		case 5:
			activity.yearText.setText(2011 + "年");
			activity.changeYear("2011");
			break;

		}
	}

	final AccountInfoActivity activity;

	YearHandler(AccountInfoActivity activity) {
		this.activity = activity;
	}

}
