package com.landeza.car.activity.group;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

/**
 * 标签交换监听
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final GroupFragment fragment;

	TabCheckedListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_filter_all_rb:
			NetUtils.logPoint("117-2");
			// Filter 0 (ALL, sent as isEssence 0) keeps its page in essenceQuestions and filter 1
			// (ESSENCE) in allQuestions. Each tab fetches only when its list is empty.
			fragment.currentFilter = 0;
			fragment.pageNumber = 0;
			if (fragment.essenceQuestions.size() == 0) {
				fragment.getQuestionData(0, false, false);
			}
			// The cached list shows at once through handler message 0 or 1, before any fetch
			// returns.
			fragment.listView.setSelection(0);
			fragment.handler.sendEmptyMessage(0);
			break;
		case R.id.tab_filter_essence_rb:
			NetUtils.logPoint("117-1");
			fragment.currentFilter = 1;
			fragment.pageNumber = 0;
			if (fragment.allQuestions.size() == 0) {
				fragment.getQuestionData(1, false, false);
			}
			fragment.listView.setSelection(0);
			fragment.handler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

}
