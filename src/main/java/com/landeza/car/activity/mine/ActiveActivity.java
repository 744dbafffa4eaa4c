package com.landeza.car.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.ag;
import com.landeza.car.activity.mine.fragment.AcceptFragment;
import com.landeza.car.activity.mine.fragment.EvaluateFragment;
import com.landeza.car.activity.mine.fragment.PayFragment;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.PersonalCenter;
import com.landeza.car.util.NetUtils;

/**
 * Holds three tab fragments in one container and switches between them by tag.
 */
public class ActiveActivity extends BaseActiveFragmentActivity {

    public ActiveActivity() {
        receiveClicked = false;
        payClicked = false;
        evaluateClicked = false;
        handler = new ActiveHandler(this);
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(2131624120);
        backButton = (ImageView) findViewById(2131624069);
        backButton.setOnClickListener(new BackClickListener2(this));
        findViewById(2131624119).setBackgroundColor(getResources().getColor(2131558477));
        titleView.setText("\u6211\u7684\u9884\u7EA6");
    }

    /**
     * Called from onResume, so the data is reloaded each time the screen returns to the
     * foreground.
     */
    private void loadPersonalCenter() {
        (new MemberApi(new PersonalCenterCallback2(this))).personalCenter();
    }

    /**
     * selectTab, onCreate and showFragment look fragments up by these tag strings. Each tag must
     * stay paired with the fragment added here.
     */
    private void setupFragments() {
        addFragment(2131624067, new AcceptFragment(), "TAG_DAISHOULI");
        addFragment(2131624067, new EvaluateFragment(), "TAG_DAIPINGJIA");
        addFragment(2131624067, new PayFragment(), "TAG_DAIWANCHENG");
        commitEditor();
    }

    /**
     * Every tab is reset to the default colours first so only the selected one stays highlighted.
     * setBackgroundColor also replaces a drawable set by an earlier selection.
     */
    private void selectTab(String s) {
        int accentColor = getResources().getColor(2131558487);
        int selectedTextColor = getResources().getColor(2131558431);
        int defaultBgColor = getResources().getColor(2131558524);
        receiveTab.setBackgroundColor(defaultBgColor);
        payTab.setBackgroundColor(defaultBgColor);
        evaluateTab.setBackgroundColor(defaultBgColor);
        evaluateLayout.setBackgroundColor(defaultBgColor);
        receiveLayout.setBackgroundColor(defaultBgColor);
        receiveTab.setTextColor(accentColor);
        payTab.setTextColor(accentColor);
        evaluateTab.setTextColor(accentColor);
        if ("TAG_DAISHOULI".equals(s)) {
            receiveTab.setTextColor(selectedTextColor);
            receiveTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAISHOULI");
            receiveLayout.setBackgroundResource(2130837645);
        }
        // This tab has no surrounding layout, so only its text and background change.
        if ("TAG_DAIWANCHENG".equals(s)) {
            payTab.setTextColor(selectedTextColor);
            payTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAIWANCHENG");
        }
        if ("TAG_DAIPINGJIA".equals(s)) {
            requestStatus("3");
            evaluateTab.setTextColor(selectedTextColor);
            evaluateTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAIPINGJIA");
            evaluateLayout.setBackgroundResource(2130837645);
        }
    }

    public void requestStatus(String s) {
        ag requestparams = new ag();
        requestparams.a("status", s);
        (new MemberApi(new EmptyResultCallback(this))).readReservation(requestparams);
    }

    @Override
    public void initViews() {
        setupFragments();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NetUtils.logPoint("132-1");
    }

    @Override
    public void onClickId(int i) {
        switch (i) {
            // Opening a tab hides its badge and sets its clicked flag. These stay set for the life
            // of the activity.
            case 2131624099:
                NetUtils.logPoint("132-2");
                NetUtils.logPoint("184-19");
                analyticsPage = "43-2";
                selectTab("TAG_DAISHOULI");
                receiveClicked = true;
                requestStatus("1");
                receiveBadge.setVisibility(8);
                break;
            case 2131624101:
                NetUtils.logPoint("132-3");
                analyticsPage = "44-1";
                selectTab("TAG_DAIWANCHENG");
                payClicked = true;
                requestStatus("2");
                NetUtils.logPoint("184-20");
                payBadge.setVisibility(8);
                break;
            case 2131624104:
                analyticsPage = "46-3";
                NetUtils.logPoint("132-4");
                NetUtils.logPoint("184-21");
                selectTab("TAG_DAIPINGJIA");
                evaluateClicked = true;
                requestStatus("3");
                evaluateBadge.setVisibility(8);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130968605);
        // Static field overwritten by every onCreate, so it refers to the most recently created
        // instance.
        instance = this;
        receiveTab = (TextView) findViewById(2131624099);
        payTab = (TextView) findViewById(2131624101);
        evaluateTab = (TextView) findViewById(2131624104);
        receiveBadge = (TextView) findViewById(2131624100);
        payBadge = (TextView) findViewById(2131624102);
        evaluateBadge = (TextView) findViewById(2131624105);
        receiveLayout = (RelativeLayout) findViewById(2131624098);
        evaluateLayout = (RelativeLayout) findViewById(2131624103);
        receiveTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);
        initTitleBar();
        // performClick fires the tab's listener, so the start tab is selected exactly as by a tap.
        // No extra and "TAG_DAISHOULI" both open the first tab. Any other unknown tag selects
        // none.
        String s = getIntent().getStringExtra("TAG");
        if (TextUtils.isEmpty(s))
            receiveTab.performClick();
        if ("TAG_DAISHOULI".equals(s))
            receiveTab.performClick();
        if ("TAG_DAIWANCHENG".equals(s))
            payTab.performClick();
        if ("TAG_DAIPINGJIA".equals(s))
            evaluateTab.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPersonalCenter();
    }

    private TextView receiveTab;
    private TextView payTab;
    private TextView evaluateTab;
    private RelativeLayout receiveLayout;
    private RelativeLayout evaluateLayout;
    TextView receiveBadge;
    TextView payBadge;
    TextView evaluateBadge;
    PersonalCenter personalCenter;
    boolean receiveClicked;
    boolean payClicked;
    boolean evaluateClicked;
    public static Activity instance;
    private String analyticsPage;
    TextView titleView;
    ImageView backButton;
    public Handler handler;
}
