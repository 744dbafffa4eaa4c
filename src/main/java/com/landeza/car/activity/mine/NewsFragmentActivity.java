/*
 * Base for fragment screens: every setContentView overload first sets the layout, then fetches the
 * support FragmentManager and opens a transaction, and only then calls the subclass's
 * initFragments. Subclasses therefore build their fragments once the views exist, and only when
 * setContentView is called.
 */
package com.landeza.car.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class NewsFragmentActivity extends FragmentActivity {

    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    private Map<String, Fragment> fragments = new HashMap<String, Fragment>();

    public abstract void initFragments();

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
}
