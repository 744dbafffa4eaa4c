/*
 * Logs a point, then opens AskActivity from the group fragment.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.view.View;

import com.landeza.car.action.Constant;
import com.landeza.car.util.NetUtils;

class AskClickListener implements View.OnClickListener {

	final GroupFragment fragment;

	AskClickListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("117-5");
		Intent intent = new Intent(fragment.getActivity(), AskActivity.class);
		// loginState is set to 1 before startActivity, so the value is already in place when
		// AskActivity is created.
		Constant.loginState = 1;
		fragment.startActivity(intent);
	}
}
