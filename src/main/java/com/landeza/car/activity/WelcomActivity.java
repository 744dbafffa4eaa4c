/*
 * Shows four welcome pages in a pager with a row of dot indicators and buttons that open the login
 * and registration screens. onCreate adds this activity to App.activityStack, records whether the
 * launching intent carried a non-empty "timeOut" extra, inflates the pages and marks the first dot
 * as selected. updateDots redraws the dots for a page position and logs a view event for the first
 * three pages. With the timeout flag set, back ends the whole process instead of closing the
 * screen.
 */
package com.landeza.car.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.landeza.car.R;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.login.ValidateCodeActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Holds the four pages in display order, index 0 to 3, matching the positions handled in
     * updateDots.
     */
    List<View> pageViews = new ArrayList<View>();
    private Button loginButton;
    private Button registerButton;
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotFour;
    private ImageView dotThree;
    /**
     * Set in onCreate from the "timeOut" extra; onBackPressed reads it.
     */
    public boolean fromTimeout = false;

    /**
     * Each call resets the resources to a default configuration, so values such as the font scale
     * read as 1.0 whatever the system setting, and the reset is repeated on every call.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status needs API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(false);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.wjt_color_orange);//通知栏所需颜色
        }

        setContentView(R.layout.activity_welcom);
        NetUtils.logPoint("184-1");//启动页
        App.activityStack.add(this);

        // Any non-empty value counts; an absent or empty extra leaves the flag false.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("timeOut"))) {
            fromTimeout = true;
        } else {
            fromTimeout = false;
        }
        //主要组件初始化
        // init view pager
        View one = View.inflate(this, R.layout.viewpager_welcome_1, null);
        View two = View.inflate(this, R.layout.viewpager_welcome_2, null);
        View three = View.inflate(this, R.layout.viewpager_welcome_3, null);
        View four = View.inflate(this, R.layout.viewpager_welcome_4, null);
        pageViews.add(one);
        pageViews.add(two);
        pageViews.add(three);
        pageViews.add(four);
        loginButton = (Button)findViewById(R.id.btn_go_to_login);
        registerButton = (Button)findViewById(R.id.btn_go_to_register);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        viewPager = (ViewPager)findViewById(R.id.viewpager_welcome);
        WelcomePagerAdapter welcomeGuideAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(welcomeGuideAdapter);
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
        // initDots
        dotOne = (ImageView)findViewById(R.id.dot_one);
        dotTwo = (ImageView)findViewById(R.id.dot_two);
        dotFour = (ImageView)findViewById(R.id.dot_four);
        dotThree = (ImageView)findViewById(R.id.dot_three);
        // The starting state is set here directly to match position 0, without the view event that
        // updateDots logs for that page.
        dotOne.setImageResource(R.drawable.guide_point_selected);
        dotTwo.setImageResource(R.drawable.guide_point_unselected);
        dotFour.setImageResource(R.drawable.guide_point_unselected);
        dotThree.setImageResource(R.drawable.guide_point_unselected);
    }


    /**
     * 设置状态栏透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setAttributes(winParams);
    }

    /**
     * Positions outside 0 to 3 leave the dots as they are. The last page uses its own selected
     * drawable and logs no view event.
     */
    void updateDots(int position)
    {
        switch (position)
        {
            case 0:
                dotOne.setImageResource(R.drawable.guide_point_selected);
                dotTwo.setImageResource(R.drawable.guide_point_unselected);
                dotThree.setImageResource(R.drawable.guide_point_unselected);
                dotThree.setImageResource(R.drawable.guide_point_unselected);
                NetUtils.logPointValue(103.1);//浏览引导页第一页
                break;
            case 1:
                dotOne.setImageResource(R.drawable.guide_point_unselected);
                dotTwo.setImageResource(R.drawable.guide_point_selected);
                dotThree.setImageResource(R.drawable.guide_point_unselected);
                dotFour.setImageResource(R.drawable.guide_point_unselected);
                NetUtils.logPointValue(103.2);//浏览引导页第二页
                break;
            case 2:
                dotOne.setImageResource(R.drawable.guide_point_unselected);
                dotTwo.setImageResource(R.drawable.guide_point_unselected);
                dotThree.setImageResource(R.drawable.guide_point_selected);
                dotFour.setImageResource(R.drawable.guide_point_unselected);
                NetUtils.logPointValue(103.3);//浏览引导页第三页
                break;
            case 3:
                dotOne.setImageResource(R.drawable.guide_point_unselected);
                dotTwo.setImageResource(R.drawable.guide_point_unselected);
                dotThree.setImageResource(R.drawable.guide_point_unselected);
                dotFour.setImageResource(R.drawable.guide_point_selected_last);
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_go_to_register:
                NetUtils.logPoint("2-3");//点击进入登录或注册注册页面
                NetUtils.logPoint("103-4");//浏览引导页，点击注册
                intent.setClass(this, ValidateCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_go_to_login:
                NetUtils.logPoint("2-2");//点击进入登录或注册登录页面
                NetUtils.logPoint("103-5");//浏览引导页，点击登录
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //带timeOut参数打开时，点击返回直接结束app
        if (fromTimeout) {
            // killProcess ends the app's whole process, not just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
