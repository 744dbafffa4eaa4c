/*
 * Hosts the automatic and manual violation query screens as two pages of a ViewPager, with a
 * matching pair of radio buttons. initView runs setupViews, setupListeners, modifyTitle and
 * setupFragments in that order. Fragments and radio buttons go into parallel lists, so index 0 is
 * the auto query and index 1 the manual one, and the adapter, radio group listener and page
 * listener are each built with this activity.
 */
package com.landeza.car.activity.car;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ViolationQueryActivity extends BaseActivity {

    private FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<RadioButton> radioButtons = new ArrayList<>();
    ViewPager viewPager;
    int selectedTab = -1;
    private RadioButton autoRadio, manualRadio;
    private RadioGroup tabGroup;
    private ViolationAutoFragment autoFragment;
    private ViolationManualFragment manualFragment;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_query_violation);
        // setupViews must run before setupFragments, which adds autoRadio and manualRadio to
        // radioButtons and uses tabGroup and viewPager.
        setupViews();
        setupListeners();
        modifyTitle();
        setupFragments();
    }


    @Override
    public void onClickId(int vId) {
        switch (vId) {
            case R.id.bar_back:
                onBackPressed();
                break;
        }
    }

    private void setupViews() {
        autoRadio = (RadioButton) findViewById(R.id.auto_query);
        manualRadio = (RadioButton) findViewById(R.id.manual_query);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * 修改Title
     */
    private void modifyTitle() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        findViewById(R.id.main_title_rl).setBackgroundColor(getResources().getColor(R.color.blue_1));
        ((TextView) findViewById(R.id.main_title_tv)).setText("违章查询");

    }

    /**
     * Empty body: this persistable variant adds nothing to either bundle and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    private void setupListeners() {
    }


    private void setupFragments() {
        autoFragment = new ViolationAutoFragment();
        manualFragment = new ViolationManualFragment();
        fragments.add(autoFragment);
        fragments.add(manualFragment);
        radioButtons.add(autoRadio);
        radioButtons.add(manualRadio);
        tabGroup.setOnCheckedChangeListener(new QueryTypeCheckedListener(this));
        pagerAdapter = new ViolationQueryPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Page 0, the auto fragment, is shown first.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViolationQueryPageChangeListener(this));
    }

}
