/*
 * Activity that hosts tagged fragments. Each setContentView begins a transaction and calls
 * initFragments, where subclasses add fragments with addFragment, and commitEditor commits that
 * transaction. showFragment later makes exactly one registered fragment visible.
 */
package com.landeza.car.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseFragmentActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	public Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();

	public boolean isFragmentShowing = false;

	@Override
	protected void initView() {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initFragmentManager();
		initFragments();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initFragmentManager();
		initFragments();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initFragmentManager();
		initFragments();
	}

	protected void initFragmentManager() {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
	}

	public abstract void initFragments();

	@Override
	public void commitEditor() {
		// Commits the transaction begun in setContentView; call it once, after initFragments has
		// added the fragments.
		fragmentTransaction.commit();
	}

	@Override
	public void onClickId(int id) {
	}

	public void addFragment(int id, Fragment fragment, String tag) {
		fragmentTransaction.add(id, fragment, tag);
		// A repeated tag replaces the map entry, so showFragment no longer hides the earlier
		// fragment.
		fragmentMap.put(tag, fragment);
	}

	// shows the fragment registered under the tag and hides all others
	public void showFragment(String tag) {
		// A null or empty tag is ignored. Any other tag must already be registered, since its
		// fragment is taken from the map and shown.
		if (!TextUtils.isEmpty(tag)) {
			fragmentTransaction = fragmentManager.beginTransaction();
			Iterator<String> iterator = fragmentMap.keySet().iterator();
			while (iterator.hasNext()) {
				String fragmentTag = iterator.next();
				if (!fragmentTag.equals(tag)) {
					fragmentTransaction.hide(fragmentMap.get(fragmentTag));
				}
			}
			fragmentTransaction.show(fragmentMap.get(tag)).commit();
		}
	}

}
