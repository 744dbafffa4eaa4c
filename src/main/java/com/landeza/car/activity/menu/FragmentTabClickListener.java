/*
 * Forwards a click to the fragment that AccountActivity has registered under its currentTag in the
 * fragments map, by calling that fragment's onClick2. The tag string chooses the class for the
 * cast, so each tag must map to a fragment of the matching type. An empty tag, or one not listed,
 * does nothing.
 */
package com.landeza.car.activity.menu;

import android.text.TextUtils;
import android.view.View;

import com.landeza.car.activity.menu.fragment.BaoxianFragment;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.activity.menu.fragment.ChuxianFragment;
import com.landeza.car.activity.menu.fragment.GuoluFragment;
import com.landeza.car.activity.menu.fragment.TingcheFragment;
import com.landeza.car.activity.menu.fragment.WeixiuFragment;
import com.landeza.car.activity.menu.fragment.WeizhangFragment;
import com.landeza.car.activity.menu.fragment.YouhaoFragment;

class FragmentTabClickListener implements View.OnClickListener {

	final AccountActivity activity;

	FragmentTabClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty or null currentTag means no tab has been chosen yet, so the click is dropped.
		if (TextUtils.isEmpty(activity.currentTag))
			return;
		if (activity.currentTag.equals("TAG_WEIXIU")) {
			// A missing map entry yields null, and the onClick2 call would then throw, so
			// fragments must be registered before clicks arrive.
			WeixiuFragment fragment = (WeixiuFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_BAOYANG")) {
			BaoyangFragment fragment = (BaoyangFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
			// Only the TAG_BAOYANG branch also reselects activity.position in the adapter, and
			// only when an adapter exists.
			if (activity.adapter != null)
				activity.adapter.selectPosition(activity.position);
		} else if (activity.currentTag.equals("TAG_YOUHAO")) {
			YouhaoFragment fragment = (YouhaoFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_WEIZHANG")) {
			WeizhangFragment fragment = (WeizhangFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_BAOXIAN")) {
			BaoxianFragment fragment = (BaoxianFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_TINGCHE")) {
			TingcheFragment fragment = (TingcheFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_GUOLU")) {
			GuoluFragment fragment = (GuoluFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		} else if (activity.currentTag.equals("TAG_CHUXIAN")) {
			ChuxianFragment fragment = (ChuxianFragment) activity.fragments.get(activity.currentTag);
			fragment.onClick2();
		}

	}

}
