/*
 * Base for screens that host switchable fragments. Each setContentView overload sets the layout,
 * opens a fresh FragmentTransaction and then calls the subclass's initViews. initViews adds
 * fragments with addFragment, and commitEditor commits them together. showFragment later runs its
 * own transaction that hides every registered fragment except the requested tag and shows that
 * one.
 */
package com.landeza.car.activity.mine;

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

/**
 * 内部包含fragment的activity
 */

public abstract class BaseActiveFragmentActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /**
     * Tag-to-fragment registry read by showFragment. A repeated tag keeps only the latest
     * fragment.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<>();
    private FragmentTransaction transaction;
    public boolean isReady = false;




    /**
     * 设置layout，并初始化FragmentManager和视图
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The transaction must exist before initViews runs, because addFragment writes into it.
        initFragmentManager();
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initFragmentManager();
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initFragmentManager();
        initViews();
    }

    public abstract void initViews();

    @Override
    protected void initView() {
    }

    @Override
    public void onClickId(int viewId) {

    }

    /**
     * 初始化FragmentManager
     */
    protected void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
    }

    @Override
    public void commitEditor() {
        // Commits the transaction opened in setContentView. A FragmentTransaction can be committed
        // only once, so this belongs after all addFragment calls.
        transaction.commit();
    }

    /**
     * 添加fragment
     */
    public void addFragment(int id, Fragment fragment, String tag) {
        transaction.add(id, fragment, tag);
        fragmentMap.put(tag, fragment);
    }

    /**
     * 显示Fragment
     */
    public void showFragment(String tag) {
        // An empty or null tag leaves every fragment as it is.
        if (!TextUtils.isEmpty(tag)) {
            // A new transaction is needed because the one from setContentView has already been
            // committed.
            transaction = fragmentManager.beginTransaction();
            Set<String> fragmentTags = fragmentMap.keySet();
            // Every registered fragment except the requested one is hidden. The requested one is
            // shown.
            for (String fragmentTag : fragmentTags) {
                if (!fragmentTag.equals(tag)) {
                    transaction.hide(fragmentMap.get(fragmentTag));
                }
            }
            transaction.show(fragmentMap.get(tag)).commit();
        }
    }


}
