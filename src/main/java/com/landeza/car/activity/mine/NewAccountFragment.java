/*
 * Builds the signed-in user's account screen and keeps it current. onCreateView inflates the
 * layout, binds the views, registers two broadcast receivers, and routes every row tap to onClick.
 * onDestroyView unregisters those two receivers. onActivityCreated and onClick2 start the
 * member-center requests through MemberApi and CarCostApi. Each request is given a callback that
 * holds this fragment. The shared personalCenter object feeds refreshUserInfo and some taps, and
 * the maintenance taps change it. onScrollChanged switches the header between an expanded look and
 * a compact look at a fixed scroll offset.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.group.QuestionListActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.LastSubscribe;
import com.landeza.car.entitys.PersonalCenter;
import com.landeza.car.entitys.UserWalletData;
import com.landeza.car.widget.ObservableScrollView;

/**
 * Each of the four interfaces has its own entry point. View.OnClickListener serves every tappable
 * row. ClickCallback triggers the full reload in onClick2. IndexCallback forwards a tab position
 * to the handler. The scroll listener drives the header changes.
 */
public class NewAccountFragment extends BaseFragment implements View.OnClickListener, ClickCallback, IndexCallback, ObservableScrollView.ScrollViewListener {
    private View rootView;

    ImageView avatarImage;
    private TextView nameText;
    private TextView carCountText;
    private TextView questionCountText;
    private TextView answerCountText;
    private TextView collectCountText;
    private TextView couponCountText;

    private RelativeLayout titleBarLayout;
    private TextView titleNameText;
    private RelativeLayout maintenanceLayout;
    private LinearLayout maintainLayout1;
    private LinearLayout maintainLayout2;
    private LinearLayout maintainLayout3;
    private LinearLayout maintainLayout0;
    private LinearLayout maintainLayout8;
    private RelativeLayout voucherLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout settingsLayout;
    private View maintenanceOptionsView;
    private View maintenanceRecordView;
    private RelativeLayout myCarLayout;
    private RelativeLayout questionsLayout;
    private RelativeLayout answersLayout;
    private RelativeLayout collectLayout;
    private TextView carSuggestCountText;
    private TextView maintainsCountText;
    private View statusBarSpaceTop;
    private View statusBarSpaceBottom;
    /**
     * Scroll offset in pixels at which the header switches. It stays 0 until onCreateView sets it
     * from 129 dp, so it depends on screen density.
     */
    private float scrollThreshold = 0;

    /**
     * Built with this fragment. This class posts message 0 after clearing the maintenance counts,
     * and message 2 with a tab position.
     */
    Handler handler = new AccountHandler(this);
    /**
     * Every read in this class checks this for null first. That lets the screen render and respond
     * to taps before any member data is present.
     */
    PersonalCenter personalCenter;
    TextView newsBadge;
    TextView accountBalanceText;
    TextView headerTitleText;
    TextView maintainCountText8;
    TextView maintainCountText0;
    LinearLayout walletLayout;
    TextView walletAmountText;
    TextView walletDetailText;
    TextView walletUnitText;
    ImageView walletIcon;
    TextView walletLabelText;
    TextView walletNoticeText;

    LastSubscribe subscribeInfo;
    UserWalletData walletData;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each registration lasts
     * exactly as long as the view does.
     */
    BroadcastReceiver accountRefreshReceiver = new RefreshReceiver(this);
    BroadcastReceiver questionRedPointReceiver = new QuestionPointReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in is not used. The returned view is
        // attached by the fragment machinery.
        rootView = View.inflate(getActivity(), R.layout.fragment_my_account, null);

        Logger.logHttp("onCreateView");
        // Registering here pairs with the unregister calls in onDestroyView. Dropping either side
        // would leak a receiver, or make unregisterReceiver throw IllegalArgumentException for a
        // receiver that is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.account.refresh");
        getActivity().registerReceiver(accountRefreshReceiver, filter);
        IntentFilter mQuestionFilter = new IntentFilter();
        mQuestionFilter.addAction("com.landeza.car.mQuestionRedPpoint");
        getActivity().registerReceiver(questionRedPointReceiver, mQuestionFilter);

        // These three rows only need the click listener, so no field keeps them.
        rootView.findViewById(R.id.personal_recruit_layout).setOnClickListener(this);
        rootView.findViewById(R.id.personal_settled_layout).setOnClickListener(this);
        rootView.findViewById(R.id.point_layout).setOnClickListener(this);
        accountBalanceText = (TextView) rootView.findViewById(R.id.wallet_title_text);
        walletLayout = (LinearLayout) rootView.findViewById(R.id.wallet_layout);
        walletAmountText = (TextView) rootView.findViewById(R.id.wallet_amount_text);
        walletDetailText = (TextView) rootView.findViewById(R.id.wallet_detail_text);
        walletUnitText = (TextView) rootView.findViewById(R.id.wallet_unit_text);
        walletIcon = (ImageView) rootView.findViewById(R.id.wallet_amount_icon);
        walletLabelText = (TextView) rootView.findViewById(R.id.wallet_label_text);
        walletNoticeText = (TextView) rootView.findViewById(R.id.wallet_notice_text);
        couponCountText = (TextView) rootView.findViewById(R.id.coupons_count_text);

        newsBadge = (TextView) rootView.findViewById(R.id.news_badge);
        headerTitleText = (TextView) rootView.findViewById(R.id.header_title_text);
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.title_bar_layout);
        avatarImage = (ImageView) rootView.findViewById(R.id.avatar_image);
        nameText = (TextView) rootView.findViewById(R.id.name_text);
        myCarLayout = (RelativeLayout) rootView.findViewById(R.id.my_car_layout);
        carCountText = (TextView) rootView.findViewById(R.id.car_count_text);
        questionsLayout = (RelativeLayout) rootView.findViewById(R.id.questions_layout);
        questionCountText = (TextView) rootView.findViewById(R.id.question_count_text);
        answersLayout = (RelativeLayout) rootView.findViewById(R.id.answer_layout);
        answerCountText = (TextView) rootView.findViewById(R.id.answer_count_text);
        collectLayout = (RelativeLayout) rootView.findViewById(R.id.collect_layout);
        collectCountText = (TextView) rootView.findViewById(R.id.collect_count_text);
        titleNameText = (TextView) rootView.findViewById(R.id.title_name_text);
        maintenanceLayout = (RelativeLayout) rootView.findViewById(R.id.maintenance_layout);
        //保养预约
        maintainLayout1 = (LinearLayout) rootView.findViewById(R.id.maintain_layout_1);
        maintainLayout2 = (LinearLayout) rootView.findViewById(R.id.maintain_layout_2);
        maintainLayout3 = (LinearLayout) rootView.findViewById(R.id.maintain_layout_3);

        voucherLayout = (RelativeLayout) rootView.findViewById(R.id.vouchers_view);
        discountLayout = (RelativeLayout) rootView.findViewById(R.id.discounts_view);

        settingsLayout = (RelativeLayout) rootView.findViewById(R.id.settings_layout);
        // The view with id maintain_layout_4 is kept as maintainLayout8 because tapping it sends
        // type "8". Likewise, maintain_count_text_4 is stored in maintainCountText8.
        maintainLayout8 = (LinearLayout) rootView.findViewById(R.id.maintain_layout_4);
        maintainLayout0 = (LinearLayout) rootView.findViewById(R.id.maintain_layout_0);
        ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(R.id.scrollView);
        // Without this listener onScrollChanged never runs, and the header keeps its initial look.
        scrollView.setScrollViewListener(this);
        maintenanceOptionsView = rootView.findViewById(R.id.maintenance_options_view);
        maintenanceRecordView = rootView.findViewById(R.id.maintenance_record_view);
        carSuggestCountText = (TextView) rootView.findViewById(R.id.maintain_count_text_1);
        maintainsCountText = (TextView) rootView.findViewById(R.id.maintain_count_text_2);
        statusBarSpaceTop = rootView.findViewById(R.id.account_status_bar_space_top);
        statusBarSpaceBottom = rootView.findViewById(R.id.account_status_bar_space_bottom);
        // Every view registered with this listener has a matching case in onClick, so no
        // registered tap falls through silently.
        maintenanceOptionsView.setOnClickListener(this);
        maintenanceRecordView.setOnClickListener(this);

        voucherLayout.setOnClickListener(this);

        maintenanceLayout.setOnClickListener(this);
        maintainLayout1.setOnClickListener(this);
        maintainLayout2.setOnClickListener(this);
        maintainLayout3.setOnClickListener(this);
        maintainLayout8.setOnClickListener(this);
        maintainLayout0.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        myCarLayout.setOnClickListener(this);
        questionsLayout.setOnClickListener(this);
        answersLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        rootView.findViewById(R.id.account_view).setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        rootView.findViewById(R.id.news_layout).setOnClickListener(this);
        maintainCountText0 = (TextView) rootView.findViewById(R.id.maintain_count_text_0);
        maintainCountText8 = (TextView) rootView.findViewById(R.id.maintain_count_text_4);
        // Set after the views are bound. It must be in place before the first scroll, or the
        // comparison against 0 would switch to the compact header as soon as the user scrolls.
        scrollThreshold = DensityUtil.dip2px(129.0F);

        // The status-bar spacers are shown from API 19 (KitKat) upward and removed from layout
        // below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBarSpaceTop.setVisibility(View.GONE);
            statusBarSpaceBottom.setVisibility(View.GONE);
        } else {
            statusBarSpaceTop.setVisibility(View.VISIBLE);
            statusBarSpaceBottom.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start once the activity exists. If personalCenter is still null when
        // refreshUserInfo runs next, that call changes nothing.
        loadSubscribeInfo();
        loadPersonalCenter();

        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CommonUtils.isClickTooFrequent(1f)) {
        }
    }

    /**
     * Copies the current personalCenter into the header and count views. Prefixing with "" turns
     * each count into its text form, for example 3 becomes "3", rather than passing a number to
     * setText.
     */
    void refreshUserInfo() {
        // The avatar loads only when a non-empty logo URL exists. Otherwise the image view keeps
        // whatever it already shows, and the loader's rounded options supply the default face as
        // the placeholder.
        if (personalCenter != null && personalCenter.member != null && !TextUtils.isEmpty(personalCenter.member.logo)) {
            ImageLoader.getInstance().displayImage(personalCenter.member.logo, avatarImage, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.icon_default_face));
        }
        if (personalCenter != null) {
            questionCountText.setText("" + personalCenter.questionCount);
            answerCountText.setText("" + personalCenter.answerCount);
            collectCountText.setText("" + personalCenter.collectorCount);
            carCountText.setText("" + personalCenter.carCount);
            couponCountText.setText("" + personalCenter.couponCount);
            // A missing member leaves both name views untouched, while the counts above are still
            // updated.
            if (personalCenter.member != null) {
                nameText.setText(personalCenter.member.name);
                titleNameText.setText(personalCenter.member.name);
            }
            carSuggestCountText.setText("" + personalCenter.carSuggestCount);
            maintainsCountText.setText("" + personalCenter.maintainsCount);
        }
    }

    /**
     * Uses getWalletMemberCenterData with WalletCallback. The result handling lives in
     * that callback, not here.
     */
    void loadPersonalCenter() {
        // A new MemberApi is created on every call, bound to a callback that holds this fragment.
        MemberApi memberApi = new MemberApi(new WalletCallback(this));
        memberApi.getWalletMemberCenterData();
    }

    /**
     * Uses personalCenter() with PersonalCenterCallback. Despite the method name, this is the
     * request that calls personalCenter.
     */
    final void loadSubscribeInfo() {
        MemberApi memberApi = new MemberApi(new PersonalCenterCallback(this));
        memberApi.personalCenter();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by most cases. The question and answer cases build their own
        // listIntent instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_car_layout:
                // Almost every case sends an analytics point code before launching. The exceptions
                // are maintain_layout_0 and maintain_layout_4, which send none.
                NetUtils.logPoint("123-3");
                intent.setClass(getActivity(), MyCarActivity.class);
                startActivity(intent);
                break;
            case R.id.account_view://编辑会员
                NetUtils.logPoint("123-2");
                intent.setClass(getActivity(), PersonalIconActivity.class);
                if (personalCenter != null && personalCenter.member != null) {
                    // The member extra is added only when member data has arrived. Otherwise the
                    // edit screen starts with no extra.
                    intent.putExtra("member", personalCenter.member);
                }
                startActivity(intent);
                break;
            case R.id.maintain_layout_1:
                NetUtils.logPoint("123-8");
                intent.setClass(getActivity(), MaintenanActivity.class);
                // MaintenanActivity receives the type as a string. The cases use "0", "1", "2",
                // "3" and "8", and the maintenance_layout case passes no type at all.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.maintain_layout_2:
                NetUtils.logPoint("123-9");
                intent.setClass(getActivity(), MaintenanActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.news_layout://消息
                NetUtils.logPoint("123-1");
                intent.setClass(getActivity(), NewsActivity.class);
                // Hides the unread badge locally before opening the news screen. Nothing in this
                // method shows it again.
                newsBadge.setVisibility(View.GONE);
                startActivity(intent);
                break;
            case R.id.point_layout://钱包
                NetUtils.logPoint("123-19");
                intent.setClass(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.questions_layout://我的问题
                NetUtils.logPoint("123-4");
                Intent listIntent = new Intent(getActivity(), QuestionAnswerListActivity.class);
                listIntent.putExtra("type", "QUESTION");
                // The question, answer and collect lists all use the current user's memberId as
                // targetId, with a fixed title for each list.
                listIntent.putExtra("targetId", App.currentUser.memberId);
                listIntent.putExtra("title", "我的问题");
                startActivity(listIntent);
                break;
            case R.id.answer_layout://我的回答
                NetUtils.logPoint("123-5");
                listIntent = new Intent(getActivity(), QuestionAnswerListActivity.class);
                listIntent.putExtra("type", "ANSWER");
                listIntent.putExtra("targetId", App.currentUser.memberId);
                listIntent.putExtra("title", "我的回答");
                startActivity(listIntent);
                break;
            case R.id.collect_layout://我的收藏
                NetUtils.logPoint("123-6");
                intent.setClass(getActivity(), QuestionListActivity.class);
                intent.putExtra("type", "COLLECT");
                intent.putExtra("targetId", App.currentUser.memberId);
                intent.putExtra("title", "我的收藏");
                startActivity(intent);
                break;
            case R.id.maintenance_options_view:
                NetUtils.logPoint("123-14");
                intent.setClass(getActivity(), MaintenanceOptionsListActivity.class);
                startActivity(intent);
                break;
            case R.id.maintenance_record_view:
                NetUtils.logPoint("123-15");
                intent.setClass(getActivity(), MiantenanceRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.maintenance_layout://保养预约
                NetUtils.logPoint("123-7");
                intent.setClass(getActivity(), MaintenanActivity.class);
                if (personalCenter != null) {
                    // Clears count0 and count4 on the shared object, then posts message 0. The
                    // handler runs later on the main looper, so it sees the cleared values.
                    personalCenter.count0 = 0;
                    personalCenter.count4 = 0;
                    handler.sendEmptyMessage(0);
                }
                startActivity(intent);
                break;
            case R.id.maintain_layout_0:
                // This case and maintain_layout_4 start the activity before clearing the counts.
                // The order does not matter, because the clearing and the handler post happen on
                // this thread either way.
                intent.setClass(getActivity(), MaintenanActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                if (personalCenter != null) {
                    personalCenter.count0 = 0;
                    personalCenter.count4 = 0;
                    handler.sendEmptyMessage(0);
                }
                break;
            case R.id.maintain_layout_3:
                NetUtils.logPoint("123-10");
                intent.setClass(getActivity(), MaintenanActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.maintain_layout_4:
                intent.setClass(getActivity(), MaintenanActivity.class);
                intent.putExtra("type", "8");
                startActivity(intent);
                if (personalCenter != null) {
                    personalCenter.count0 = 0;
                    personalCenter.count4 = 0;
                    handler.sendEmptyMessage(0);
                }
                break;
            case R.id.vouchers_view:
                NetUtils.logPoint("123-11");
                intent.setClass(getActivity(), VoucherActivity.class);
                startActivity(intent);
                break;
            case R.id.discounts_view:
                NetUtils.logPoint("123-12");
                intent.setClass(getActivity(), DiscountActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_settled_layout://招募
                NetUtils.logPoint("123-16");
                intent.setClass(getActivity(), WebViewActivity.class);
                // The recruitment and join pages both open in WebViewActivity. Each gets its URL
                // from Constant and a fixed page title.
                intent.putExtra("url", Constant.recruitUrl);
                intent.putExtra("titleName", "服务人员招募");
                startActivity(intent);
                break;
            case R.id.personal_recruit_layout://加盟
                NetUtils.logPoint("123-17");
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("url", Constant.joinUrl);
                intent.putExtra("titleName", "商户加盟");
                startActivity(intent);
                break;
            case R.id.settings_layout://设置
                NetUtils.logPoint("123-13");
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the two registerReceiver calls in onCreateView, so they must stay in step.
        // Adding a receiver there needs an unregister here too.
        getActivity().unregisterReceiver(accountRefreshReceiver);
        getActivity().unregisterReceiver(questionRedPointReceiver);
    }

    @Override
    public void onIndexSelected(int position) {
        // Message.obtain takes a message from the shared pool. The position is boxed into obj as
        // an Integer, and what = 2 lets the handler tell this message apart from the message 0
        // that onClick posts.
        Message message = Message.obtain();
        message.obj = position;
        message.what = 2;
        handler.sendMessage(message);
    }

    private void loadWalletData() {
        // Sends the current user's memberId to getLastReservation. This runs only as part of
        // onClick2.
        RequestParams p = new RequestParams();
        p.put("memberId", App.currentUser.memberId);
        CarCostApi carCostApi = new CarCostApi(new LastSubscribeCallback(this));
        carCostApi.getLastReservation(p);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy) {
        // At or below the threshold the expanded header shows the avatar and name over the theme
        // color. Above it only the title name shows, over black. For example, with a threshold of
        // 258 px, y = 258 keeps the expanded look and y = 259 switches to the compact one.
        if (y <= scrollThreshold) {
            titleNameText.setVisibility(View.INVISIBLE);
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.text_theme));
            avatarImage.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
        } else {
            titleNameText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            // The title is forced fully opaque each time the compact header appears.
            titleNameText.setAlpha(1);
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void onClick2() {
        // Re-runs every load. refreshUserInfo here redraws from whatever personalCenter currently
        // holds, because the requests just started have not necessarily finished. The address list
        // is also reloaded against the host activity.
        loadSubscribeInfo();
        refreshUserInfo();
        loadWalletData();
        loadPersonalCenter();
        NetUtils.loadAddressList(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
