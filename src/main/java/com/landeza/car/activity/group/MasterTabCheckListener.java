/*
 * Turns tab checks on the master homepage into pager moves: the question tab shows page 0 and the
 * support tab page 1, each after logging its point; other ids are ignored.
 */
package com.landeza.car.activity.group;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class MasterTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MasterHomepageActivity activity;
	MasterTabCheckListener(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.master_homepage_question_tab:
			NetUtils.logPoint("146-4");
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.master_homepage_support_tab:
			NetUtils.logPoint("146-5");
			activity.viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
