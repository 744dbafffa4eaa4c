/*
 * Shows one reservation order and lets the user pay, cancel or review it depending on its state.
 * initView binds the views, registers a refresh receiver and calls loadOrder. loadOrder sends two
 * PayApi requests: refund parts and reservation detail. Their callback objects receive this
 * activity, and the results are drawn by refreshOrderStatus (from orderInfo) and showRefundParts
 * (from partsBackInfo). The bottom buttons get listener objects that lead into
 * showCancelDialog/cancelOrder, showPayDialog and submitPay. Those methods share orderInfo,
 * walletData, payMethod and walletPayAmount, so orderInfo must be loaded before any of them runs.
 */
package com.landeza.car.activity.subscribe;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.entitys.MaintenanceOrderInfo;
import com.landeza.car.entitys.SubscribePartsBack;
import com.landeza.car.widget.ExpandLayout;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Views registered with setOnClickListener(this) arrive in the overridden onClickId by their
 * resource id. Other clicks go through small listener classes that are each built with a reference
 * to this activity.
 */
public class SubscribeInfoNeedPayActivity extends BaseActivity {

    /**
     * Static order fields, filled by refreshOrderStatus from orderInfo on each refresh.
     */
    private TextView storeNameView, masterNameView, masterLabelView, serviceLabelView, serviceNameView, platNoView, mileageView, billNoView, planTimeView, couponCodeView, remarkContentView, cancelReasonView, totalPriceView, statusView;
    private LinearLayout cancelReasonLayout, refundLayout, priceLayout, priceItemContainer, remarkLayout, chooseLayout;
    private RelativeLayout bottomOptionLayout, careOptionLayout;
    TextView payButton;
    private Button cancelButton, confirmPayButton;
    private TextView refundMoneyView;
    private RelativeLayout refundPriceLayout, payPriceLayout, addPayPriceLayout;
    private TextView refundPriceView, payPriceView, addPayPriceView, addPayTitleView, addPayContentView, refundTitleView, refundContentView, refundTimeView;
    private LinearLayout refundReviewLayout, refundReviewLineLayout;
    private TextView refundReviewTitleView, refundReviewContentView, refundReviewTimeView;
    private LinearLayout refundFinishLayout, refundFinishLineLayout;
    private TextView refundFinishTitleView, refundFinishContentView, refundFinishTimeView, refundStatusView, orderStatusView;
    private LinearLayout refundPartsLayout;
    private ExpandLayout refundPartsExpandLayout;
    private LinearLayout refundPartsContainer;
    private ImageView refundPartsArrow;
    private LinearLayout refundTransferLayout;
    private ExpandLayout refundTransferExpandLayout;
    private LinearLayout refundTransferContainer;
    private ImageView refundTransferArrow;
    private LinearLayout repairStatusLayout;
    private TextView repairStatusView, repairPriceView, projectTitleView;

    LinearLayout ownerLayout, usePwdLayout, payChangeLayout;
    TextView servicePwdView, usePwdView, usePwdHintView, payChangeTimeView, payChangeContentView;
    TextView servicePwdHintView;
    ImageView servicePwdArrowView, usePwdArrowView;
    /**
     * Null until the detail response is stored. onClickId and onBackPressed check it for null.
     * refreshOrderStatus, cancelOrder, queryPayInfo, requestShopDetail and submitPay use it
     * directly, so they need it set first.
     */
    MaintenanceOrderInfo orderInfo;
    /**
     * Taken from the "maintenanceId" intent extra and passed to loadOrder as the order id for both
     * requests.
     */
    String maintenanceId;
    FrameLayout topFrameLayout, bottomFrameLayout;
    /**
     * Replaced in initView by the "from" extra, which may be null. TextUtils.equals in
     * onBackPressed accepts null, and only the value "pay" changes back navigation.
     */
    String fromPage = "";
    /**
     * Action string for the refresh broadcast. An Intent sent with this action reaches
     * refreshReceiver while the activity is registered.
     */
    public static String SUBSCRIBE_PACKAGE = "com.landeza.car.activity.subscribe";
    Handler handler = new SubscribeHandler(this);

    /**
     * Registered at the end of initView and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * cancelDialog is built once and reused on later calls. payDialog is rebuilt, together with
     * all its view fields, on every showPayDialog call.
     */
    Dialog cancelDialog, payDialog;  // 取消 pay
    /**
     * Refund and failed-part data shown by showRefundParts. While it is null, that method draws
     * nothing.
     */
    SubscribePartsBack partsBackInfo;
    private RelativeLayout dialogOutsideLayout, wechatOptionLayout;
    RadioButton walletRadioButton, wechatRadioButton;
    private RadioGroup payMethodGroup;
    private RelativeLayout walletOptionLayout, walletLayout;
    TextView dialogPriceView;
    private View dialogView;
    RadioButton alipayRadioButton;
    CheckBox walletCheckBox;
    TextView walletCashView, rechargeView, activityTipView, moneyView;
    ImageView arrowImageView;

    String walletPassword = "";
    /**
     * Wallet balance and flags used by showPayDialog. A null value makes the wallet checkbox
     * unclickable and unchecked.
     */
    MaintenaceWalletData walletData;
    /**
     * Pay choice read by showPayDialog. 0 checks the wallet radio, 1 (the start value) checks the
     * WeChat radio, and 2 means the wallet checkbox covers the amount, so no radio is checked. The
     * value is kept across dialog openings.
     */
    int payMethod = 1;
    /**
     * Amount shown in the pay dialog. It is set from addPayPrice or addWalletPrice each time
     * showPayDialog runs and compared with walletData.money.
     */
    float walletPayAmount = 0;
    Map<String, String> payExtras = new HashMap<String, String>();

    /**
     * Two BeeCloud result callbacks, each holding this activity.
     */
    BCCallback payCallbackA = new PaymentResultListener(this);
    BCCallback payCallbackB = new PaymentCallbackListener(this);

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_subscribe_info_need_pay);
        maintenanceId = getIntent().getStringExtra("maintenanceId");
        fromPage = getIntent().getStringExtra("from");
        topFrameLayout = (FrameLayout) findViewById(R.id.id_frame_layout);
        bottomFrameLayout = (FrameLayout) findViewById(R.id.id_bottom_frame_layout);

        storeNameView = (TextView) findViewById(R.id.id_store_name);
        masterNameView = (TextView) findViewById(R.id.id_master_name);
        platNoView = (TextView) findViewById(R.id.id_owner_plat_no);
        mileageView = (TextView) findViewById(R.id.id_owner_mileage);
        billNoView = (TextView) findViewById(R.id.id_owner_order_no);
        planTimeView = (TextView) findViewById(R.id.id_owner_reservate_time);
        couponCodeView = (TextView) findViewById(R.id.id_owner_cute_ticket);
        remarkContentView = (TextView) findViewById(R.id.id_owner_context);
        remarkContentView = (TextView) findViewById(R.id.id_owner_context);
        cancelReasonView = (TextView) findViewById(R.id.id_owner_reason_cancel);
        statusView = (TextView) findViewById(R.id.id_sure_price);
        totalPriceView = (TextView) findViewById(R.id.id_total_price);
        chooseLayout = (LinearLayout) findViewById(R.id.id_choose_ll);
        cancelReasonLayout = (LinearLayout) findViewById(R.id.ll_owner_cancel_reason);
        refundMoneyView = (TextView) findViewById(R.id.id_refund_money);
        refundPriceLayout = (RelativeLayout) findViewById(R.id.ll_refund);
        refundPriceView = (TextView) findViewById(R.id.id_refund_price);
        projectTitleView = (TextView) findViewById(R.id.id_maintenanc_starus);
        masterLabelView = (TextView) findViewById(R.id.id_master_username);
        serviceLabelView = (TextView) findViewById(R.id.id_manger_username);
        serviceNameView = (TextView) findViewById(R.id.id_manger_name);

        // These three names open the store or master pages through onClickId. The underline marks
        // the two names that are always linked; serviceNameView is underlined later, only when an
        // SA exists.
        storeNameView.setOnClickListener(this);
        masterNameView.setOnClickListener(this);
        serviceNameView.setOnClickListener(this);
        storeNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        masterNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        ownerLayout = (LinearLayout) findViewById(R.id.id_owner_own_layout);
        servicePwdView = (TextView) findViewById(R.id.id_service_pwd);
        servicePwdHintView = (TextView) findViewById(R.id.id_gone);
        servicePwdArrowView = (ImageView) findViewById(R.id.id_service_pwd_arrow);
        usePwdLayout = (LinearLayout) findViewById(R.id.id_use_pwd_layout);
        usePwdView = (TextView) findViewById(R.id.id_use_pwd_label);
        usePwdHintView = (TextView) findViewById(R.id.id_gone);
        usePwdArrowView = (ImageView) findViewById(R.id.id_use_pwd_arrow);
        payChangeLayout = (LinearLayout) findViewById(R.id.id_owner_need_pay);
        payChangeTimeView = (TextView) findViewById(R.id.id_pay_change_time);
        payChangeContentView = (TextView) findViewById(R.id.id_pay_change_content);

        refundLayout = (LinearLayout) findViewById(R.id.id_subscribe_need_pay_price_layout);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        priceItemContainer = (LinearLayout) findViewById(R.id.id_other_price);
        remarkLayout = (LinearLayout) findViewById(R.id.id_owner_remark_layout);

        bottomOptionLayout = (RelativeLayout) findViewById(R.id.id_otherOption);
        careOptionLayout = (RelativeLayout) findViewById(R.id.id_careOption);
        payButton = (TextView) findViewById(R.id.id_cancelPay);
        cancelButton = (Button) findViewById(R.id.id_payCancel);
        payPriceLayout = (RelativeLayout) findViewById(R.id.ll_pay);
        payPriceView = (TextView) findViewById(R.id.id_pay_price);
        addPayPriceLayout = (RelativeLayout) findViewById(R.id.ll_add_pay);
        addPayPriceView = (TextView) findViewById(R.id.id_add_pay_price);
        addPayTitleView = (TextView) findViewById(R.id.id_add_pay_content_title);
        addPayContentView = (TextView) findViewById(R.id.id_add_pay_content);
        refundTitleView = (TextView) findViewById(R.id.id_maintance_refund_reason_title);
        refundContentView = (TextView) findViewById(R.id.id_maintance_refund_reason_content);
        refundTimeView = (TextView) findViewById(R.id.id_maintance_refund_time);
        refundReviewLayout = (LinearLayout) findViewById(R.id.id_ll_review);
        refundReviewLineLayout = (LinearLayout) findViewById(R.id.id_gray_review_layout);
        refundReviewTitleView = (TextView) findViewById(R.id.id_maintance_review_refund_reason_title);
        refundReviewContentView = (TextView) findViewById(R.id.id_maintance_review_refund_reason_content);
        refundReviewTimeView = (TextView) findViewById(R.id.id_maintance_review_refund_time);
        refundFinishLayout = (LinearLayout) findViewById(R.id.id_ll_refund_back);
        refundFinishLineLayout = (LinearLayout) findViewById(R.id.id_gray_back_view);
        refundFinishTitleView = (TextView) findViewById(R.id.id_maintance_done_refund_reason_title);
        refundFinishContentView = (TextView) findViewById(R.id.id_maintance_done_refund_reason_content);
        refundFinishTimeView = (TextView) findViewById(R.id.id_maintance_done_refund_time);
        refundStatusView = (TextView) findViewById(R.id.id_maintance_refund_status);
        orderStatusView = (TextView) findViewById(R.id.id_maintance_order_status);
        refundPartsLayout = (LinearLayout) findViewById(R.id.id_ll_refund_parts);
        refundPartsExpandLayout = (ExpandLayout) findViewById(R.id.id_container_refund_parts);
        refundPartsContainer = (LinearLayout) findViewById(R.id.id_ll_refund_parts_container);
        refundPartsArrow = (ImageView) findViewById(R.id.id_img_refund_parts);
        // Both arrows toggle their expandable lists in onClickId.
        refundPartsArrow.setOnClickListener(this);
        refundTransferLayout = (LinearLayout) findViewById(R.id.id_ll_refund_transfer);
        refundTransferExpandLayout = (ExpandLayout) findViewById(R.id.id_container_refund_transfer);
        refundTransferContainer = (LinearLayout) findViewById(R.id.id_ll_refund_transfer_container);
        refundTransferArrow = (ImageView) findViewById(R.id.id_img_refund_transfer);
        refundTransferArrow.setOnClickListener(this);

        repairStatusLayout = (LinearLayout) findViewById(R.id.id_ll_renwu);
        repairStatusView = (TextView) findViewById(R.id.id_maintenance_order_status_renwu);
        repairPriceView = (TextView) findViewById(R.id.id_maintenance_order_price_renwu);

        // loadOrder only starts the requests. The bottom bar stays hidden until refreshOrderStatus
        // decides which buttons the order state allows.
        initTitleBar();
        loadOrder(maintenanceId);
        bottomOptionLayout.setVisibility(View.GONE);

        // Listens only for the SUBSCRIBE_PACKAGE action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SUBSCRIBE_PACKAGE);
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. The BeeCloud app id and secret and the WeChat pay setup are
        // then in place before any BCPay call from the pay flow.
        super.onCreate(savedInstanceState);
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID",
                "YOUR_BEECLOUD_APP_SECRET");
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView. Android throws IllegalArgumentException when it
        // is asked to unregister a receiver that was never registered.
        unregisterReceiver(refreshReceiver);
    }

    private void initTitleBar() {
        // The back arrow's id is routed through onClickId to onBackPressed.
        findViewById(R.id.id_button_left).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.id_common_title_label);
        titleView.setText(R.string.subscribe_info);
    }

    /**
     * Blocks the calling thread for 300 ms, then broadcasts an intent whose action is
     * MaintenanActivity's fully qualified class name. Only receivers registered for that exact
     * string get it. If the sleep is interrupted, the trace is printed and the broadcast is still
     * sent.
     */
    void sendDelayedMaintenanceBroadcast() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(MaintenanActivity.class.getName());
        sendBroadcast(intent);
    }

    @Override
    public void onClickId(int id) {
        // Dispatches by clicked view id. Ids with no case are ignored.
        switch (id) {
            case R.id.id_button_left:
                onBackPressed();
                break;
            case R.id.id_img_refund_parts:
                // The layout is toggled first, then its measured height picks the arrow rotation.
                // A height of 0 rotates 0→180; any other height rotates 180→360, which brings the
                // arrow back to its start. setFillAfter keeps the final angle after the 300 ms
                // animation ends.
                refundPartsExpandLayout.toggleExpand();
                if (refundPartsExpandLayout.getMeasuredHeight() == 0) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300L);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    refundPartsArrow.startAnimation(rotateAnimation);
                } else {
                    NetUtils.logPoint("115-6");
                    RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300L);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    refundPartsArrow.startAnimation(rotateAnimation);  //播放动画
                }
                break;
            case R.id.id_img_refund_transfer:
                // Same toggle-then-rotate logic as the refund parts arrow, applied to the transfer
                // list and its arrow.
                refundTransferExpandLayout.toggleExpand();
                if (refundTransferExpandLayout.getMeasuredHeight() == 0) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300L);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    refundTransferArrow.startAnimation(rotateAnimation);
                } else {
                    NetUtils.logPoint("115-6");
                    RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300L);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    refundTransferArrow.startAnimation(rotateAnimation);  //播放动画
                }
                break;
            case R.id.id_store_name:
                // Ignored until the order is loaded and carries a non-empty shopId.
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.shopId)) {
                    Intent intent = new Intent(this, TestStoreDetailActivity.class);
                    intent.putExtra("storeId", orderInfo.shopId);
                    startActivity(intent);
                }
                break;
            case R.id.id_master_name:
                // Requires the order and its master with a non-empty id.
                if (orderInfo != null && orderInfo.master != null && !TextUtils.isEmpty(orderInfo.master.id)) {
                    Intent intent = new Intent(this, MasterHomepageActivity.class);
                    intent.putExtra("masterId", orderInfo.master.id);
                    startActivity(intent);
                }
                break;
            case R.id.id_manger_name:
                // The SA opens the same homepage screen, passed under the same "masterId" key.
                if (orderInfo != null && orderInfo.sa != null && !TextUtils.isEmpty(orderInfo.sa.id)) {
                    Intent intent = new Intent(this, MasterHomepageActivity.class);
                    intent.putExtra("masterId", orderInfo.sa.id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a point for status 0, 8 or 1 only, by comparing the status rendered as a string
        // (status 8 becomes "8"). Other statuses log nothing.
        if (orderInfo != null) {
            if ("0".equals(String.valueOf(orderInfo.status)))
                NetUtils.logPoint("224-1");
            if ("8".equals(String.valueOf(orderInfo.status)))
                NetUtils.logPoint("225-1");
            if ("1".equals(String.valueOf(orderInfo.status)))
                NetUtils.logPoint("226-1");
        }
        // When the screen was opened with from="pay", back does not return to the previous screen.
        // It starts MaintenanActivity, passes "from" on and finishes this activity.
        if (TextUtils.equals("pay", fromPage)) {
            Intent intent = new Intent(this, MaintenanActivity.class);
            intent.putExtra("from", fromPage);
            startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps orderInfo onto the screen; orderInfo must not be null. Each call first hides the bottom
     * bar and cancel reason and resets the three status colours to highlight. The status switch
     * then sets the label, buttons and repair row. The common fields, prices and the type-2 price
     * breakdown follow.
     */
    @SuppressWarnings("deprecation")
    final void refreshOrderStatus() {
        bottomOptionLayout.setVisibility(View.GONE);
        cancelReasonLayout.setVisibility(View.GONE);
        int color_gray = getResources().getColor(R.color.text_normal_gray);
        int color_visible = getResources().getColor(R.color.order_status_highlight);
        statusView.setTextColor(color_visible);
        refundStatusView.setTextColor(color_visible);
        orderStatusView.setTextColor(color_visible);
        // payButton's background must be a GradientDrawable, or this cast throws. Repair orders
        // later replace the background with btn_pay_bg.
        GradientDrawable g = (GradientDrawable) payButton.getBackground();                    //设置按钮背景颜色
        g.setColor(Color.parseColor("#0DADFB"));
        // Stays empty for any status without a case (for example 6 or 7), so statusView then shows
        // nothing.
        String status = "";

        switch (orderInfo.status) {
            case 0:                  //待付款
                status = "待付款";
                bottomOptionLayout.setVisibility(View.VISIBLE);                   //设置底部显示/隐藏
                payButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText("取消预约");
                payButton.setText("立刻付款");
                cancelButton.setOnClickListener(new ServiceClickListener(this));
                payButton.setOnClickListener(new CallClickListener(this));
                // category 1 with type 2 is the repeated test for the repair-style layout. Here
                // the repair row shows expense; the later states show payPrice.
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    repairStatusLayout.setVisibility(View.VISIBLE);
                    repairStatusView.setText("待付款");
                    repairStatusView.setTextColor(color_visible);
                    repairPriceView.setText("￥" + orderInfo.expense);
                    payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                }
                break;
            case 1:                   //待受理
                status = "待受理";
                bottomOptionLayout.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText("取消预约");
                cancelButton.setOnClickListener(new ServiceClickListener(this));
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    // Matches only a non-null but empty part list. A null list skips the repair
                    // row.
                    if (orderInfo.partDetails != null && orderInfo.partDetails.size() <= 0) {
                        repairStatusLayout.setVisibility(View.VISIBLE);
                        repairStatusView.setText("待受理");
                        repairStatusView.setTextColor(color_visible);
                        repairPriceView.setText("￥" + orderInfo.payPrice);
                        payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                    }
                }
                break;
            case 2:                     // 待完成
                status = "待完成";
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    if (orderInfo.partDetails != null && orderInfo.partDetails.size() <= 0) {
                        repairStatusLayout.setVisibility(View.VISIBLE);
                        repairStatusView.setText("待完成");
                        repairStatusView.setTextColor(color_visible);
                        repairPriceView.setText("￥" + orderInfo.payPrice);
                        payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                    }
                }
                break;
            case 3:                      //待评价
                status = "待评价";
                // Awaiting review greys the refund and order status views, but statusView keeps
                // the highlight colour.
                refundStatusView.setTextColor(color_gray);
                orderStatusView.setTextColor(color_gray);
                bottomOptionLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("评价");
                // The inner test decides only the row's visibility. The repair texts and button
                // background are set whenever the order is repair-style.
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    if (orderInfo.partDetails != null && orderInfo.partDetails.size() <= 0) {
                        repairStatusLayout.setVisibility(View.VISIBLE);
                    }
                    repairStatusView.setText("待评价");
                    repairStatusView.setTextColor(color_visible);
                    repairPriceView.setText("￥" + orderInfo.payPrice);
                    payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                }
                payButton.setOnClickListener(new EvaluateClickListener(this));
                break;
            case 4:                       //已评价
                status = "已评价";
                statusView.setTextColor(color_gray);
                refundStatusView.setTextColor(color_gray);
                orderStatusView.setTextColor(color_gray);
                break;
            case 5:                      //已取消
                status = "已取消";
                statusView.setTextColor(color_gray);
                refundStatusView.setTextColor(color_gray);
                orderStatusView.setTextColor(color_gray);
                // The cancel reason row appears only for a non-empty reason.
                if (!TextUtils.isEmpty(orderInfo.cancelReason)) {
                    cancelReasonView.setText(orderInfo.cancelReason);
                    cancelReasonLayout.setVisibility(View.VISIBLE);
                }
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    repairStatusLayout.setVisibility(View.VISIBLE);
                    repairStatusView.setText("已取消");
                    repairStatusView.setTextColor(color_visible);
                    repairPriceView.setText("￥" + orderInfo.payPrice);
                    payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                }
                break;
            case 8:                       //已取消
                status = "已取消";
                statusView.setTextColor(color_gray);
                // Unlike status 9, status 8 leaves refundStatusView and orderStatusView
                // highlighted and greys only statusView.
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    repairStatusLayout.setVisibility(View.VISIBLE);
                    repairStatusView.setText("已取消");
                    repairStatusView.setTextColor(color_gray);
                    repairPriceView.setText("￥" + orderInfo.payPrice);
                    findViewById(R.id.id_layout_evaluate_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                    findViewById(R.id.id_layout_finish_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                    findViewById(R.id.id_layout_cancel_reason_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                }
                if (!TextUtils.isEmpty(orderInfo.cancelReason)) {
                    cancelReasonView.setText(orderInfo.cancelReason);
                    cancelReasonLayout.setVisibility(View.VISIBLE);
                    status = "已取消";
                }

                break;
            case 9:                           //已取消
                status = "已取消";
                statusView.setTextColor(color_gray);
                refundStatusView.setTextColor(color_gray);
                orderStatusView.setTextColor(color_gray);
                // Repair orders get a grey cancelled row and grey step arrows.
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    repairStatusLayout.setVisibility(View.VISIBLE);
                    repairStatusView.setText("已取消");
                    repairStatusView.setTextColor(color_gray);
                    repairPriceView.setText("￥" + orderInfo.payPrice);
                    findViewById(R.id.id_layout_evaluate_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                    findViewById(R.id.id_layout_finish_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                    findViewById(R.id.id_layout_cancel_reason_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                }
                if (!TextUtils.isEmpty(orderInfo.cancelReason)) {       //如果取消原因不为空，显示取消原因
                    cancelReasonView.setText(orderInfo.cancelReason);
                    cancelReasonLayout.setVisibility(View.VISIBLE);
                    status = "已取消";
                }
                break;
            case 10:
                // Status 10 sets only the label; it shows no buttons or repair row.
                status = "订单异常";
                break;
        }
        // Fields below are set for every status, after the switch.
        storeNameView.setText(orderInfo.shopName);

        if (orderInfo.master != null) {
            masterNameView.setText(orderInfo.master.name);
            // Master type 1 and 3 get their own labels. Any other type keeps the layout's label
            // text.
            switch (orderInfo.master.type) {
                case 1:
                    masterLabelView.setText("预约师傅:");
                    break;
                case 3:
                    masterLabelView.setText("预约SA:");
                    break;
            }
        }
        if (orderInfo.sa != null) {
            // Unlike the master, the SA name gains its underline only here, once an SA is
            // assigned.
            serviceNameView.setText(orderInfo.sa.name);
            serviceNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            switch (orderInfo.sa.type) {
                case 1:
                    serviceLabelView.setText("服务师傅:");
                    break;
                case 3:
                    serviceLabelView.setText("服务SA:");
                    break;
            }
        } else {
            // With no SA, the label itself says the technician will be assigned at the store, and
            // serviceNameView keeps its old text.
            serviceLabelView.setText("服务师傅:到店分配");
        }
        // Repair orders recolour the three names and relabel the remark header as a fault
        // description.
        if (orderInfo.category == 1 && orderInfo.type == 2) {
            storeNameView.setTextColor(getResources().getColor(R.color.order_master_text));
            serviceNameView.setTextColor(getResources().getColor(R.color.order_master_text));
            masterNameView.setTextColor(getResources().getColor(R.color.order_master_text));
            ((TextView) findViewById(R.id.id_label_fault_desc)).setText("故障描述：");
        }
        platNoView.setText(orderInfo.platNo);
        // Mileage is shown as the number followed by "km", for example 12000 gives "12000km".
        mileageView.setText(orderInfo.mileage + "km");
        billNoView.setText(orderInfo.billNo);
        // The range form is used only when planDate is non-empty and the hasAnyEmpty check on
        // planEndDate passes. For values shaped "yyyy-MM-dd HH:mm:ss", planDate loses its last 3
        // chars (":ss"). planEndDate keeps chars length-8 to length-3, the "HH:mm" part, giving
        // "yyyy-MM-dd HH:mm-HH:mm".
        if (!TextUtils.isEmpty(orderInfo.planDate) && !SpanUtils.hasAnyEmpty(new CharSequence[]{orderInfo.planEndDate})) {
            String planDate = orderInfo.planDate.substring(0, orderInfo.planDate.length() - 3);
            try {
                // Only the end-time cut is inside the try. If it fails, the error is uploaded and
                // the plain planDate is shown.
                String planEndDate = orderInfo.planEndDate.substring(orderInfo.planEndDate.length() - 8, orderInfo.planEndDate.length() - 3);
                planTimeView.setText(planDate + "-" + planEndDate);   //预约单详情
            } catch (Exception e) {
                CommonUtils.uploadException("预约详情时间段截取出错", e);
                planTimeView.setText(orderInfo.planDate);
            }
        } else {
            planTimeView.setText(orderInfo.planDate);
        }
        statusView.setText(status);

        // The standalone coupon row can be hidden again when the coupon is listed as a price item
        // in the type-2 breakdown.
        if (orderInfo.pay != null && !TextUtils.isEmpty(orderInfo.pay.couponCode)) {
            couponCodeView.setText(orderInfo.pay.couponCode);
            findViewById(R.id.ll_code_cute).setVisibility(View.VISIBLE);
        }
        // Hidden first, so an empty remark leaves no blank row.
        remarkLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderInfo.remark)) {
            remarkContentView.setText(orderInfo.remark);
            remarkLayout.setVisibility(View.VISIBLE);
        }
        // Re-shown only in the type-2 branch, when pay.refundTime is non-empty.
        refundLayout.setVisibility(View.GONE);
        // With isShowServicePwd 1, the password goes into both views. isUseServicePwd 1 shows the
        // used-password row in light grey with the arrow visible; any other value shows the owner
        // layout and hides the arrow.
        if (orderInfo.isShowServicePwd == 1) {
            if (orderInfo.category == 1 && orderInfo.type == 2) {
                servicePwdView.setTextColor(getResources().getColor(R.color.order_master_text));
            }
            servicePwdView.setText(orderInfo.servicePwd);
            usePwdView.setText(orderInfo.servicePwd);
            if (orderInfo.isUseServicePwd == 1) {
                usePwdLayout.setVisibility(View.VISIBLE);
                servicePwdArrowView.setVisibility(View.VISIBLE);
                usePwdHintView.setTextColor(getResources().getColor(R.color.text_light_gray));
                usePwdView.setTextColor(getResources().getColor(R.color.text_light_gray));
            } else {
                ownerLayout.setVisibility(View.VISIBLE);
                servicePwdArrowView.setVisibility(View.GONE);
            }
        }
        // Only the texts are set here; this method does not change the visibility of the payChange
        // layout.
        if (!TextUtils.isEmpty(orderInfo.payChangeTime)) {
            payChangeTimeView.setText(orderInfo.payChangeTime);
            payChangeContentView.setText(orderInfo.payChangeContent);
        }
        // The refund row appears only for a positive refund.
        if (orderInfo.refundPrice > 0) {
            refundPriceLayout.setVisibility(View.VISIBLE);
            refundPriceView.setText("￥" + orderInfo.refundPrice);
        }
        // The paid amount is shown only when there is something to compare it with. payPrice 100
        // with addPayPrice 20 shows it; payPrice 100 with no extra payment and no refund hides it.
        if (orderInfo.payPrice > 0 && (orderInfo.addPayPrice > 0 || orderInfo.refundPrice > 0)) {
            payPriceLayout.setVisibility(View.VISIBLE);
            payPriceView.setText("￥" + orderInfo.payPrice);
        }
        // Extra payment is always shown as a row. With isShowPayBtn 1, the pay button is
        // relabelled and rewired to ServiceCallClickListener, replacing the listener set in the
        // status switch. The bottom bar is shown and the cancel button hidden. The button's own
        // visibility stays as the status case left it.
        if (orderInfo.addPayPrice > 0) {   //需要追加付款显示按钮
            addPayPriceLayout.setVisibility(View.VISIBLE);
            addPayPriceView.setText("￥" + orderInfo.addPayPrice);
            if (orderInfo.isShowPayBtn == 1) {
                payButton.setText("付款");
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    repairStatusView.setText(status);
                    repairStatusView.setTextColor(color_visible);
                    repairPriceView.setText("￥" + orderInfo.payPrice);
                    payButton.setBackgroundResource(R.drawable.btn_pay_bg);
                }
                payButton.setOnClickListener(new ServiceCallClickListener(this));
                String add_pay_parts = getString(R.string.trouble_talk_ask_answer);
                // Highlights the "still to pay" text with the amount in the status colour, set
                // against normal grey, through the trouble_talk_ask_answer template.
                addPayTitleView.setText(SpanUtils.highlightTwoColors(add_pay_parts, getResources().getColor(R.color.text_normal_gray), getResources().getColor(R.color.order_status_highlight),
                        "还需支付：", "￥" + orderInfo.addPayPrice));
                addPayContentView.setText("订单总额：￥" + orderInfo.expense);
                bottomOptionLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
            }
        }
        // Type 1 orders hide the choose layout.
        if (orderInfo.type == 1) {
            chooseLayout.setVisibility(View.GONE);
        }

        // Type 2 orders hide the care option and show the total expense, then build the itemised
        // price list below.
        if (orderInfo.type == 2) {
            findViewById(R.id.id_ll_ff3e00).setVisibility(View.GONE);
            careOptionLayout.setVisibility(View.GONE);
            totalPriceView.setText("￥" + orderInfo.expense);

            //status为4时价格加删除线，为3或4时显示备注
            if (orderInfo.partDetails != null && orderInfo.partDetails.size() > 0) {
                // removeAllViews runs before adding rows so that a repeated refresh does not
                // duplicate them.
                priceLayout.setVisibility(View.VISIBLE);
                priceItemContainer.removeAllViews();
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    projectTitleView.setText("维修项目");
                }
                for (MaintenanceOrderInfo.PartDetailsBean t : orderInfo.partDetails) {
                    // Parts with status 2 get no row at all.
                    if (t.status == 2) {
                        continue;
                    }
                    View evaluatePriceItem = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView priceTitleView = (TextView) evaluatePriceItem.findViewById(R.id.id_price_title);
                    TextView priceItem = (TextView) evaluatePriceItem.findViewById(R.id.id_price_item);
                    TextView remarkView = (TextView) evaluatePriceItem.findViewById(R.id.id_remark_view);
                    priceTitleView.setText(t.name);
                    priceItem.setText("￥" + t.partPayPrice);

                    // A status 4 part price is struck through in light grey. Status 3 and 4 show
                    // the remark t.str on a "#"+t.rgb background, so rgb must be hex digits
                    // parseColor accepts (for example "FF0000" becomes "#FF0000"). Otherwise
                    // parseColor throws IllegalArgumentException.
                    if (t.status == 4) {
                        priceItem.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        priceItem.setTextColor(getResources().getColor(R.color.text_light_gray));
                    }
                    switch (t.status) {
                        case 3:
                        case 4:
                            remarkView.setText(t.str);
                            GradientDrawable remarkBackground = (GradientDrawable) remarkView.getBackground();
                            remarkBackground.setColor(Color.parseColor("#" + t.rgb));
                            remarkView.setVisibility(View.VISIBLE);
                            break;

                    }
                    priceItemContainer.addView(evaluatePriceItem);
                }
                // Runs only when parts exist. Repair orders then list each station row; other
                // orders get one working-hours row when workingPrice is above 0.
                if (orderInfo.category == 1 && orderInfo.type == 2) {
                    if (orderInfo.stationDetails != null && orderInfo.stationDetails.size() > 0) {
                        for (MaintenanceOrderInfo.StationDetailsBean t : orderInfo.stationDetails) {
                            View stationPriceItem = View.inflate(this, R.layout.item_subscribe_price, null);
                            TextView priceRemark = (TextView) stationPriceItem.findViewById(R.id.id_remark_view);
                            TextView priceTitleView = (TextView) stationPriceItem.findViewById(R.id.id_price_title);
                            TextView priceItem = (TextView) stationPriceItem.findViewById(R.id.id_price_item);

                            priceTitleView.setText(t.name);
                            priceItem.setText("￥" + t.stationPayPrice);

                            // Station prices with status 4 or 6 are struck through. A remark is
                            // shown whenever str is non-empty, whatever the status.
                            if (t.status == 4 || t.status == 6) {
                                priceItem.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                priceItem.setTextColor(getResources().getColor(R.color.text_light_gray));
                            }
                            if (!TextUtils.isEmpty(t.str)) {
                                priceRemark.setText(t.str);
                                GradientDrawable remarkBackground = (GradientDrawable) priceRemark.getBackground();
                                remarkBackground.setColor(Color.parseColor("#" + t.rgb));
                                priceRemark.setVisibility(View.VISIBLE);
                            }
                            priceItemContainer.addView(stationPriceItem);
                        }
                    }

                } else if (orderInfo.workingPrice > 0) {
                    View evaluatePriceItem = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView priceRemark = (TextView) evaluatePriceItem.findViewById(R.id.id_remark_view);
                    TextView priceTitleView = (TextView) evaluatePriceItem.findViewById(R.id.id_price_title);
                    TextView priceItem = (TextView) evaluatePriceItem.findViewById(R.id.id_price_item);

                    priceTitleView.setText("工时费");
                    priceItem.setText("￥" + orderInfo.workingPrice);
                    if (!TextUtils.isEmpty(orderInfo.stationStr)) {
                        priceRemark.setText(orderInfo.stationStr);
                        GradientDrawable remarkBackground = (GradientDrawable) priceRemark.getBackground();
                        remarkBackground.setColor(Color.parseColor("#" + orderInfo.stationRgb));
                        priceRemark.setVisibility(View.VISIBLE);
                    }
                    priceItemContainer.addView(evaluatePriceItem);
                }


                // Discount and coupon rows are shown as negative amounts, for example
                // discountPrice 10 gives "-￥10".
                if (orderInfo.discountPrice > 0) {
                    View elinePriceItem = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView linePriceTitleView = (TextView) elinePriceItem.findViewById(R.id.id_price_title);
                    TextView linePriceItem = (TextView) elinePriceItem.findViewById(R.id.id_price_item);
                    linePriceTitleView.setText("在线支付优惠");
                    linePriceItem.setText("-￥" + orderInfo.discountPrice);
                    priceItemContainer.addView(elinePriceItem);
                }

                if (orderInfo.pay != null && !TextUtils.isEmpty(orderInfo.pay.couponCode)) {
                    View elinePriceItem = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView linePriceTitleView = (TextView) elinePriceItem.findViewById(R.id.id_price_title);
                    TextView linePriceItem = (TextView) elinePriceItem.findViewById(R.id.id_price_item);
                    linePriceTitleView.setText("代金券(" + orderInfo.pay.couponCode + ")");
                    linePriceItem.setText("-￥" + orderInfo.pay.couponPrice);
                    priceItemContainer.addView(elinePriceItem);
                    // The coupon now appears as a price row, so the separate coupon-code row is
                    // hidden to avoid showing it twice.
                    findViewById(R.id.ll_code_cute).setVisibility(View.GONE);
                }
            }
            // The refund timeline appears only when pay.refundTime is non-empty. subRefundStatus 0
            // shows the in-progress text highlighted and 1 shows refunded; other values leave the
            // text as it was. orderStatusView gets the status label on every path.
            if (orderInfo.pay != null) {
                if (orderInfo.pay != null && !TextUtils.isEmpty(orderInfo.pay.refundTime)) {
                    refundLayout.setVisibility(View.VISIBLE);
                    if (orderInfo.category == 1 && orderInfo.type == 2) {
                        findViewById(R.id.id_layout_evaluate_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                        findViewById(R.id.id_layout_finish_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                        findViewById(R.id.id_layout_cancel_reason_arrow).setBackgroundResource(R.drawable.order_arrow_gray);
                    }
                    if (orderInfo.pay.subRefundStatus == 0) {
                        refundStatusView.setText("退款中");
                        refundStatusView.setTextColor(getResources().getColor(R.color.order_status_highlight));
                    } else if (orderInfo.pay.subRefundStatus == 1)
                        refundStatusView.setText("已退款");
                    orderStatusView.setText(status);
                    refundTitleView.setText(orderInfo.pay.refundTitle);
                    refundContentView.setText(orderInfo.pay.refundContent);
                    refundTimeView.setText(orderInfo.pay.refundTime);
                    // The review step and the finish step each appear only when their own time is
                    // non-empty.
                    if (!TextUtils.isEmpty(orderInfo.pay.refundReviewTime)) {   //退款状态
                        refundReviewLayout.setVisibility(View.VISIBLE);
                        refundReviewLineLayout.setVisibility(View.VISIBLE);
                        refundReviewTitleView.setText(orderInfo.pay.refundReviewTitle);
                        refundReviewContentView.setText(orderInfo.pay.refundReviewContent);
                        refundReviewTimeView.setText(orderInfo.pay.refundReviewTime);
                    }
                    if (!TextUtils.isEmpty(orderInfo.pay.refundFinishTime)) {
                        refundFinishLayout.setVisibility(View.VISIBLE);
                        refundFinishLineLayout.setVisibility(View.VISIBLE);
                        refundFinishTitleView.setText(orderInfo.pay.refundFinishTitle);
                        refundFinishContentView.setText(orderInfo.pay.refundFinishContent);
                        refundFinishTimeView.setText(orderInfo.pay.refundFinishTime);
                    }
                } else {
                    orderStatusView.setText(status);
                }
            } else {
                orderStatusView.setText(status);
            }
        }
    }

    /**
     * Draws partsBackInfo into the refund parts list, clearing it first. Refunded parts show "退￥"
     * plus the price; failed parts show their reason in the price column. Both go into the same
     * container. The refund section header is shown only when refunded parts exist; failed parts
     * alone make only priceLayout visible.
     */
    public void showRefundParts() {
        if (partsBackInfo != null) {
            refundPartsContainer.removeAllViews();
            if (partsBackInfo.refundParts != null && partsBackInfo.refundParts.size() > 0) {
                priceLayout.setVisibility(View.VISIBLE);
                refundPartsLayout.setVisibility(View.VISIBLE);
                for (SubscribePartsBack.RefundPartsBean t : partsBackInfo.refundParts) {
                    View parts = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView priceTitleView = (TextView) parts.findViewById(R.id.id_price_title);
                    TextView priceItem = (TextView) parts.findViewById(R.id.id_price_item);
                    priceTitleView.setText(t.partName);
                    priceItem.setText("退￥" + t.price);
                    refundPartsContainer.addView(parts);
                }
            }
            if (partsBackInfo.failParts != null && partsBackInfo.failParts.size() > 0) {
                priceLayout.setVisibility(View.VISIBLE);
                for (SubscribePartsBack.FailPartsBean t : partsBackInfo.failParts) {
                    View parts = View.inflate(this, R.layout.item_subscribe_price, null);
                    TextView priceTitleView = (TextView) parts.findViewById(R.id.id_price_title);
                    TextView priceItem = (TextView) parts.findViewById(R.id.id_price_item);
                    priceTitleView.setText(t.partName);
                    priceItem.setText(t.reason);
                    refundPartsContainer.addView(parts);
                }
            }
            // After the rows are added, the expand layout is initialised with true and then
            // toggled. onClickId later reads this layout's measured height to choose the arrow
            // rotation.
            refundPartsExpandLayout.initExpand(true);
            refundPartsExpandLayout.toggleExpand();
        }
    }

    final void showCancelDialog() {
        // The confirm dialog is created on first use and reused later. PayDialogListener receives
        // the user's confirmation.
        if (cancelDialog != null) {
            cancelDialog.show();
        } else {
            cancelDialog = DialogFactory.createConfirmDialog("请确定取消此预约", this, new PayDialogListener(this));
            cancelDialog.show();
        }
    }

    final void cancelOrder() {
        // Sends only the order id to cancelReservation. CheckStatusCallback gets the response, and
        // the loading dialog is shown after the request is started.
        RequestParams params = new RequestParams();
        params.put("id", orderInfo.id);
        PayApi payApi = new PayApi(new CheckStatusCallback(this));
        payApi.cancelReservation(params);
        showLoadingDialog("");
    }

    final void loadOrder(String orderId) {
        // Starts two requests: refund parts (through loadWalletInfo) and the reservation detail.
        // showLoadingDialog is called by each request path.
        loadWalletInfo(orderId);

        PayApi payApi = new PayApi(new OrderInfoCallback(this));
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        payApi.getReservationDetail(params);
        showLoadingDialog("");
    }

    public void loadWalletInfo(String orderId) {
        // Sends the order id and the current member's id to refundParts, with PartsInfoCallback
        // for the result. App.currentUser must be set.
        PayApi payApi = new PayApi(new PartsInfoCallback(this));
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        params.put("memberId", App.currentUser.memberId);
        payApi.refundParts(params);
        showLoadingDialog("");
    }

    final void queryPayInfo() {
        // Asks getSerialNo with a fixed bizNo and the order's shopId. PayInfoCallback receives the
        // result.
        RequestParams params = new RequestParams();
        params.put("bizNo", "01");
        params.put("shopId", orderInfo.shopId);
        PayApi payApi = new PayApi(new PayInfoCallback(this));
        payApi.getSerialNo(params);
    }

    void requestShopDetail() {
        // Requests the wallet data for the order's shop. WalletInfoCallback gets the response.
        RequestParams params = new RequestParams();
        params.put("shopId", orderInfo.shopId);
        PayApi payApi = new PayApi(new WalletInfoCallback(this));
        payApi.getReservationWalletData(params);
    }

    // 追加支付
    final void showPayDialog() {
        // Rebuilds the dialog and every dialog view field on each call, so listeners always bind
        // to the current views.
        payDialog = new Dialog(SubscribeInfoNeedPayActivity.this, R.style.dialog_common);
        LayoutInflater inflater = (LayoutInflater) SubscribeInfoNeedPayActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.dialog_subscribe_pay, null);
        payDialog.setContentView(dialogView);
        dialogOutsideLayout = (RelativeLayout) dialogView.findViewById(R.id.id_need_pay);

        walletLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_wallet);
        walletRadioButton = (RadioButton) dialogView.findViewById(R.id.id_wallet);
        wechatRadioButton = (RadioButton) dialogView.findViewById(R.id.id_wechat);
        wechatOptionLayout = (RelativeLayout) dialogView.findViewById(R.id.id_wechatll);
        walletOptionLayout = (RelativeLayout) dialogView.findViewById(R.id.id_walletll);
        payMethodGroup = (RadioGroup) dialogView.findViewById(R.id.id_radiogroup);
        confirmPayButton = (Button) dialogView.findViewById(R.id.id_confirm_pay);

        dialogPriceView = (TextView) dialogView.findViewById(R.id.id_add_pay_content);
        moneyView = (TextView) dialogView.findViewById(R.id.id_money);
        arrowImageView = (ImageView) dialogView.findViewById(R.id.id_arrow);
        // The amount is addPayPrice when an extra payment is pending with the pay button enabled;
        // otherwise it is addWalletPrice. submitPay uses the same test to choose its category.
        if (orderInfo != null && orderInfo.addPayPrice > 0 && orderInfo.isShowPayBtn == 1) {
            dialogPriceView.setText("￥" + orderInfo.addPayPrice);
            walletPayAmount = orderInfo.addPayPrice;
        } else {
            dialogPriceView.setText("￥" + orderInfo.addWalletPrice);
            walletPayAmount = orderInfo.addWalletPrice;
        }

        alipayRadioButton = (RadioButton) dialogView.findViewById(R.id.id_alipay);
        walletCheckBox = (CheckBox) dialogView.findViewById(R.id.id_checkbox);
        walletCashView = (TextView) dialogView.findViewById(R.id.id_wallet_cash);
        rechargeView = (TextView) dialogView.findViewById(R.id.id_recharge);
        activityTipView = (TextView) dialogView.findViewById(R.id.id_get_activity);
        // A balance of 0, a negative balance or missing wallet data all show "￥0".
        if (walletData != null && walletData.money > 0) {
            walletCashView.setText("￥" + walletData.money);
        } else {
            walletCashView.setText("￥0");
        }
        // The recharge link appears when the balance is below the amount; for example money 30 and
        // amount 50 shows it. The offer tip is added only when isHasActivity is 1. With no wallet
        // data, none of this is shown.
        if (walletData != null && walletData.money < walletPayAmount) {
            rechargeView.setText("点我充值");
            rechargeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);                             //下划线
            rechargeView.setVisibility(View.VISIBLE);
            rechargeView.setOnClickListener(new BalanceOptionListener(this));
            if (walletData.isHasActivity == 1) {
                activityTipView.setText("享巨额优惠");
                activityTipView.setVisibility(View.VISIBLE);
            }

        }

        // Decides the wallet choice. No data: unclickable and unchecked, payMethod unchanged.
        // isCanUse 0: wallet hidden and WeChat chosen. Balance covering the amount (money 80,
        // amount 50): checked, payMethod 2, radios cleared. 0 < money < amount: clickable but
        // unchecked. money 0 or below: unclickable.
        if (walletData == null) {
            walletCheckBox.setClickable(false);   //checkbox不能选中
            walletCheckBox.setChecked(false);
        } else {                                          //如果walletdata！=null
            if (walletData.isCanUse == 0) {     // 此值为0表示钱包支付不可用
                walletLayout.setVisibility(View.GONE);   //wallet ll 隐藏
                walletCheckBox.setVisibility(View.GONE);
                walletCheckBox.setChecked(false);
                payMethod = 1;                 //此时payMethod = 微信支付
            } else {
                if (walletData.money >= walletPayAmount) {
                    walletCheckBox.setClickable(true);
                    walletCheckBox.setChecked(true);
                    payMethod = 2;
                    payMethodGroup.clearCheck();
                    walletCheckBox.setOnClickListener(new WalletClickListener(this));
                } else {
                    if (walletData.money <= 0) {
                        walletCheckBox.setClickable(false);
                        walletCheckBox.setChecked(false);
                    } else {
                        walletCheckBox.setClickable(true);
                    }
                }
            }
        }
        // payMethod 2 falls to default, so no radio is checked, matching the clearCheck above.
        switch (payMethod) {
            case 0:
                walletRadioButton.setChecked(true);
                break;
            case 1:
                wechatRadioButton.setChecked(true);
                break;
            default:
                break;
        }
        // Clicks on the surrounding area and on each option row go to listener objects that hold
        // this activity.
        dialogOutsideLayout.setOnClickListener(new DismissDialogListener(this));               //灰色部分消失
        walletOptionLayout.setOnClickListener(new SelectOptionOneListener(this));              //钱包支付布局

        wechatOptionLayout.setOnClickListener(new SelectOptionTwoListener(this));              //切换微信支付

        // RadioGroup监听
        payMethodGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));

        confirmPayButton.setOnClickListener(new PayClickListener(this));
        // The dialog sits at the bottom of the screen. After show, the decor padding is removed
        // and the width is set to MATCH_PARENT so that it spans the full screen width.
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.show();
        Window window = payDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Builds the pay request from the given amount. The price is the float as text, so 50f becomes
     * "50.0". type is "1" for category 1 orders and "0" otherwise. category is "2" for a pending
     * extra payment with the pay button enabled, otherwise "1", the same test showPayDialog uses
     * for the amount. PayResponseCallback gets the response.
     */
    public void submitPay(float payAmount) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("memberId", App.currentUser.memberId);
        requestParams.put("reservationId", orderInfo.id);
        requestParams.put("price", payAmount + "");
        if (orderInfo.category == 1) {
            requestParams.put("type", "1");
        } else {
            requestParams.put("type", "0");
        }
        if (orderInfo != null && orderInfo.addPayPrice > 0 && orderInfo.isShowPayBtn == 1) {
            requestParams.put("category", "2");
        } else {
            requestParams.put("category", "1");
        }
        PayApi payApi = new PayApi(new PayResponseCallback(this));
        payApi.pay(requestParams);
    }
}
