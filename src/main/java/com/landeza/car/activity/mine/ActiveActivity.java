/*
 * Hosts three reservation fragments in one container and switches between them, with a header tab
 * and a badge for each fragment. onCreate wires the views, then simulates a click on the tab named
 * by the TAG extra; the click goes through onClickId to selectTab and a status read request.
 * onResume reloads the personal-center data through MemberApi. A static instance field points to
 * the live activity and is cleared in onDestroy only while it still refers to this activity.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.mine.fragment.AcceptFragment;
import com.landeza.car.activity.mine.fragment.EvaluateFragment;
import com.landeza.car.activity.mine.fragment.PayFragment;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.PersonalCenter;
import com.landeza.car.util.NetUtils;

public class ActiveActivity extends BaseActiveFragmentActivity {

    /**
     * The three clicked flags start false and are set in onClickId when their tab is opened. The
     * handler is public, so other classes can post to it.
     */
    public ActiveActivity() {
        receiveClicked = false;
        payClicked = false;
        evaluateClicked = false;
        handler = new ActiveHandler(this);
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(new BackClickListener2(this));
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        titleView.setText("\u6211\u7684\u9884\u7EA6");
    }

    private void loadPersonalCenter() {
        (new MemberApi(new PersonalCenterCallback2(this))).personalCenter();
    }

    /**
     * These tags are the keys that selectTab and the TAG extra use, so they must match exactly.
     * All three fragments are added before a single commitEditor call.
     */
    private void setupFragments() {
        addFragment(R.id.active_fragment_container, new AcceptFragment(), "TAG_DAISHOULI");
        addFragment(R.id.active_fragment_container, new EvaluateFragment(), "TAG_DAIPINGJIA");
        addFragment(R.id.active_fragment_container, new PayFragment(), "TAG_DAIWANCHENG");
        commitEditor();
    }

    /**
     * Resets every tab to the default colors first, then highlights only the tab matching tag. An
     * unknown tag leaves all tabs in the default look and shows no fragment.
     */
    private void selectTab(String tag) {
        int accentColor = getResources().getColor(R.color.theme_accent);
        int selectedTextColor = getResources().getColor(R.color.tab_selected_text);
        int defaultBgColor = getResources().getColor(R.color.bg_light_gray);
        receiveTab.setBackgroundColor(defaultBgColor);
        payTab.setBackgroundColor(defaultBgColor);
        evaluateTab.setBackgroundColor(defaultBgColor);
        evaluateLayout.setBackgroundColor(defaultBgColor);
        receiveLayout.setBackgroundColor(defaultBgColor);
        receiveTab.setTextColor(accentColor);
        payTab.setTextColor(accentColor);
        evaluateTab.setTextColor(accentColor);
        if ("TAG_DAISHOULI".equals(tag)) {
            receiveTab.setTextColor(selectedTextColor);
            receiveTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAISHOULI");
            // Only the receive and evaluate tabs have a surrounding layout to restyle, so the pay
            // branch changes just the tab text and its background.
            receiveLayout.setBackgroundResource(R.drawable.active_tab_selected_bg);
        }
        if ("TAG_DAIWANCHENG".equals(tag)) {
            payTab.setTextColor(selectedTextColor);
            payTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAIWANCHENG");
        }
        if ("TAG_DAIPINGJIA".equals(tag)) {
            requestStatus("3");
            evaluateTab.setTextColor(selectedTextColor);
            evaluateTab.setBackgroundColor(accentColor);
            showFragment("TAG_DAIPINGJIA");
            evaluateLayout.setBackgroundResource(R.drawable.active_tab_selected_bg);
        }
    }

    /**
     * Sends a readReservation request for one status code. onClickId passes 1 for the receive tab,
     * 2 for the pay tab and 3 for the evaluate tab. The result goes to an EmptyResultCallback.
     */
    public void requestStatus(String status) {
        RequestParams requestparams = new RequestParams();
        requestparams.put("status", status);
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
    public void onClickId(int viewId) {
        // Each tab click logs analytics points, records its page code, switches the tab, sets its
        // clicked flag, sends the matching status read and hides that tab's badge.
        switch (viewId) {
            case R.id.active_receive_tab:
                NetUtils.logPoint("132-2");
                NetUtils.logPoint("184-19");
                analyticsPage = "43-2";
                selectTab("TAG_DAISHOULI");
                receiveClicked = true;
                requestStatus("1");
                receiveBadge.setVisibility(View.GONE);
                break;
            case R.id.active_pay_tab:
                NetUtils.logPoint("132-3");
                analyticsPage = "44-1";
                selectTab("TAG_DAIWANCHENG");
                payClicked = true;
                requestStatus("2");
                NetUtils.logPoint("184-20");
                payBadge.setVisibility(View.GONE);
                break;
            case R.id.active_evaluate_tab:
                analyticsPage = "46-3";
                NetUtils.logPoint("132-4");
                NetUtils.logPoint("184-21");
                selectTab("TAG_DAIPINGJIA");
                evaluateClicked = true;
                requestStatus("3");
                evaluateBadge.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_active);
        instance = this;
        receiveTab = (TextView) findViewById(R.id.active_receive_tab);
        payTab = (TextView) findViewById(R.id.active_pay_tab);
        evaluateTab = (TextView) findViewById(R.id.active_evaluate_tab);
        receiveBadge = (TextView) findViewById(R.id.active_receive_badge);
        payBadge = (TextView) findViewById(R.id.active_pay_badge);
        evaluateBadge = (TextView) findViewById(R.id.active_evaluate_badge);
        receiveLayout = (RelativeLayout) findViewById(R.id.active_receive_layout);
        evaluateLayout = (RelativeLayout) findViewById(R.id.active_evaluate_layout);
        receiveTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);
        initTitleBar();
        // A missing or empty TAG opens the receive tab, while an unrecognized non-empty TAG opens
        // none. performClick routes through onClickId, so the opening tab gets the same logging
        // and request as a user tap.
        String tag = getIntent().getStringExtra("TAG");
        if (TextUtils.isEmpty(tag))
            receiveTab.performClick();
        if ("TAG_DAISHOULI".equals(tag))
            receiveTab.performClick();
        if ("TAG_DAIWANCHENG".equals(tag))
            payTab.performClick();
        if ("TAG_DAIPINGJIA".equals(tag))
            evaluateTab.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here. This way a newer instance,
        // created before this one is destroyed, keeps its reference.
        if (instance == this)
            instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the personal-center data is fetched again after returning from
        // another screen.
        loadPersonalCenter();
    }

    private TextView receiveTab;
    private TextView payTab;
    private TextView evaluateTab;
    private RelativeLayout receiveLayout;
    private RelativeLayout evaluateLayout;
    /**
     * Each badge is hidden by onClickId when its tab is opened.
     */
    TextView receiveBadge;
    TextView payBadge;
    TextView evaluateBadge;
    PersonalCenter personalCenter;
    boolean receiveClicked;
    boolean payClicked;
    boolean evaluateClicked;
    /**
     * Set in onCreate to the current activity and cleared in onDestroy.
     */
    public static Activity instance;
    private String analyticsPage;
    TextView titleView;
    ImageView backButton;
    public Handler handler;
}
