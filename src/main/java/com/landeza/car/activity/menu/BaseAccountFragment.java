/*
 * Base activity that hosts tagged fragments: each setContentView overload opens a fragment
 * transaction and then calls the subclass's initFragments, whose addFragment calls join that
 * pending transaction until commitEditor commits it. showFragment opens a new transaction that
 * hides every other registered fragment and shows the tagged one, committing even after state is
 * saved. commitEditor must run once, after initFragments and before any showFragment, because it
 * commits whatever transaction the field holds, and a transaction cannot be committed twice.
 */
package com.landeza.car.activity.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.car.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAccountFragment extends BaseActivity {

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	public Map<String, Fragment> fragments = new HashMap<String, Fragment>();
	public boolean committed = false;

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
		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
	}

	@Override
	protected void initView() {

	}

	@Override
	public void commitEditor() {
		fragmentTransaction.commit();
	}

	/**
	 * 添加Fragment
	 */
	public void addFragment(int container, Fragment fragment, String tag) {
		fragmentTransaction.add(container, fragment, tag);
		// Reusing a tag replaces the map entry, so showFragment no longer hides the earlier
		// fragment.
		fragments.put(tag, fragment);
	}

	/**
	 * 切换Fragment
	 */
	public void showFragment(String tag) {
		// A null or empty tag changes nothing.
		if (!TextUtils.isEmpty(tag)) {
			fragmentTransaction = fragmentManager.beginTransaction();
			for (String key : fragments.keySet()) {
				if (!key.equals(tag)) {
					fragmentTransaction.hide(fragments.get(key));
				}
			}
			fragmentTransaction.show(fragments.get(tag)).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClickId(int id) {

	}

	public abstract void initFragments();

}
