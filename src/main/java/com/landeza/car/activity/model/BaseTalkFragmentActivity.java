/*
 * Keeps a set of tagged fragments and shows one at a time. Each setContentView overload first gets
 * the support FragmentManager and opens a transaction, then calls the subclass's initFragments. As
 * a result, addFragment calls made there are queued in that first transaction, which commitEditor
 * commits. showFragment opens a new transaction for every switch, hides every other registered
 * fragment and shows the one asked for.
 */
package com.landeza.car.activity.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.car.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTalkFragmentActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    /**
     * Keyed by tag. Adding a second fragment under an existing tag replaces the map entry, but
     * both fragments were still added to the transaction.
     */
    private Map<String, Fragment> fragments = new HashMap<String, Fragment>();

    public abstract void initFragments();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The manager and transaction must exist before initFragments runs, because addFragment
        // writes straight into fragmentTransaction.
        initFragmentManager();
        initFragments();
    };

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initFragmentManager();
        initFragments();
    };

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initFragmentManager();
        initFragments();
    };

    @Override
    protected void initView() {
    }

    protected void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    public void onClickId(int viewId) {

    }

    @Override
    public void commitEditor() {
        fragmentTransaction.commit();
    }

    public void addFragment(int layoutId, Fragment fragment, String tag) {
        fragmentTransaction.add(layoutId, fragment, tag);
        fragments.put(tag, fragment);
    }

    // 隐藏其他所有 Fragment，只显示指定 tag 的那个
    public void showFragment(String tag) {
        // A null or empty tag leaves every fragment as it is.
        if (!TextUtils.isEmpty(tag)) {
            // A committed FragmentTransaction cannot be reused, so each switch needs its own
            // transaction.
            fragmentTransaction = fragmentManager.beginTransaction();
            for (String key : fragments.keySet()) {
                if (!key.equals(tag))
                    fragmentTransaction.hide(fragments.get(key));
            }
            fragmentTransaction.show(fragments.get(tag)).commit();
        }
    }

    public Fragment getFragment(String tag) {
        return fragments.get(tag);
    }

}
