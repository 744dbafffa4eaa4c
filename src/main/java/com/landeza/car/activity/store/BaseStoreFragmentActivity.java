/*
 * Base for store screens built from support-library fragments, which are kept by tag in the
 * fragments map. Each setContentView overload sets the layout, opens a fresh FragmentTransaction
 * and then calls the subclass's initContent. Fragments added there through addFragment therefore
 * join that one pending transaction until commitEditor commits it. showFragment later switches the
 * visible fragment in a transaction of its own that it commits at once.
 */
package com.landeza.car.activity.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.car.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseStoreFragmentActivity extends BaseActivity {

	public Map<String,Fragment> fragments = new HashMap<String, Fragment>();
	
	  public boolean stateSaved = false;
	  
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initFragmentManager();
		initContent();
	}
	public abstract void initContent();
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initFragmentManager();
		initContent();
	}
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initFragmentManager();
		initContent();
	}
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	protected void initFragmentManager(){
		fragmentManager=getSupportFragmentManager();
		 fragmentTransaction = this.fragmentManager.beginTransaction();
	}
	//提交操作
	@Override
	public void commitEditor(){
			 fragmentTransaction.commit();
	}
	//添加Fragment
	public void addFragment(int contId,Fragment f,String tag){
		// The add is only queued in the transaction, but the tag is recorded at once. A repeated
		// tag replaces the earlier map entry.
		fragmentTransaction.add(contId, f,tag);
		this.fragments.put(tag, f);
	}
	//显示要显示的Fragment并隐藏其他的Fragment
	public void showFragment(String tag){
		// TextUtils.isEmpty treats null and the empty string alike, so either one returns without
		// touching any fragment.
		if(TextUtils.isEmpty(tag)){
			return ;
		}else{
			// Every registered fragment other than tag is hidden; fragments.get(tag) is null
			// if tag was never added.
			Set<String> set =  fragments.keySet();
			// A new transaction replaces the field, so the hides and the show below are committed
			// together as one step.
			fragmentTransaction = fragmentManager.beginTransaction();
			for(String st:set){
				if(!st.equals(tag)){
					//隐藏其他的Fragment
					fragmentTransaction.hide(fragments.get(st));
				}
			}
			fragmentTransaction.show(fragments.get(tag)).commit();
		}
	}
	@Override
	protected void initView() {
		
	}

	@Override
	public void onClickId(int id) {
		
	}

}
