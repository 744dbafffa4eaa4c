/*
 * Links the query-type radio buttons to the pager of ViolationQueryActivity. auto_query shows page
 * 0 and manual_query shows page 1, each logging its tracking points first; other ids are ignored.
 */
package com.landeza.car.activity.car;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class QueryTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final ViolationQueryActivity activity;
	
	QueryTypeCheckedListener(ViolationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.auto_query:
				NetUtils.logPoint("171-2");
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.manual_query:
				NetUtils.logPoint("171-3");
				NetUtils.logPoint("184-54");
				activity.viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}
}
