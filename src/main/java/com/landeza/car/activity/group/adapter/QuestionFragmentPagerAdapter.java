/*
 * Serves page fragments from a list by position and reports each startUpdate to a callback. The
 * callback's onComplete runs after the base class starts the update, so it fires at the start of
 * every update pass of the pager.
 */
package com.landeza.car.activity.group.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.landeza.car.util.Logger;

import java.util.List;

public class QuestionFragmentPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private SimpleCallback updater;

		@Override
		public Fragment getItem(int position) {
			Logger.logHttp("Fragment f = mTabs.get(position)   1");
			Fragment f = fragments.get(position);
			Logger.logHttp("Fragment f = mTabs.get(position)   2");
			return f;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
			updater.onComplete();
		}

		protected QuestionFragmentPagerAdapter() {
			super(null);
		}
}
