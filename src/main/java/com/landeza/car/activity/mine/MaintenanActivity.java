/*
 * Shows the member's maintenance reservations as a pull-to-refresh list and runs the payment flow
 * for a selected reservation. initView builds the list, requests the first page and the
 * reservation status, and registers a broadcast receiver. The helper listeners and callbacks that
 * are created with this activity reach its package-private fields. Payment runs in steps:
 * maintenance is set first, wallet data is loaded through loadShopDetails, showPayDialog builds a
 * bottom sheet that picks the amount and the preselected payment method, and submitPayment posts
 * the order with that same amount choice.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.adapter.MaintenanceAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.MineMaintenanceCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanActivity extends BaseActivity {
    MaintenanceAdapter adapter;
    PullToRefreshView refreshView;
    private ListView listView;
    /**
     * Backing list handed to the adapter by reference, so changes to this list appear after the
     * adapter is notified.
     */
    List<MineMaintenan> maintenanceList = new ArrayList<>();
    RelativeLayout containerLayout;
    Button actionButton;
    TextView hintText;
    ImageView backButton;
    TextView titleText;
    /**
     * The handler is built in the field initializer, so it exists before any request started in
     * initView can post to it.
     */
    Handler handler = new MaintenanceHandler(this);

    /**
     * Read from the launching intent in initView, where it can become null. Only onBackPressed
     * reads it, and TextUtils.isEmpty treats null and an empty string the same way.
     */
    public String from = "";
    public String type="";

    /**
     * The current page is sent as-is on each loadReservations call. With pageSize 50, page 0 asks
     * for the first 50 reservations.
     */
    int pageNumber = 0;
    private int pageSize = 50;

    /**
     * Created once per activity. It is registered in initView and unregistered in onDestroy, and
     * the two calls must stay paired because unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    BroadcastReceiver refreshReceiver = new MaintenanceRefreshReceiver(this);
    MineMaintenanceCallback adapterListener = new MaintenanceSelectedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register BeeCloud credentials and WeChat pay
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        BCPay.initWechatPay(this,"YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        NetUtils.logPoint("184-18");
        setContentView(R.layout.activity_mine_booking_rec);
        // Both extras can be absent, and getStringExtra then returns null.
        from = getIntent().getStringExtra("from");
        type=getIntent().getStringExtra("type");
        mContext = this;

        containerLayout = (RelativeLayout) findViewById(R.id.pay_layout);
        actionButton = (Button) findViewById(R.id.check_service);
        hintText = (TextView) findViewById(R.id.pay_hint);

        listView = (ListView) findViewById(R.id.listview);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        // The adapter receives adapterListener, so row-level selection calls back into this
        // activity through MineMaintenanceCallback.
        adapter = new MaintenanceAdapter(this, maintenanceList, adapterListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MaintenanceItemClickListener(this));
        // Starts the first page load before the title bar and refresh listeners are wired. The
        // request is asynchronous, so that setup finishes before any result comes back.
        loadReservations();

        initTitleBar();
        refreshView.setOnHeaderRefreshListener(new MaintenanceHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new MaintenanceFooterRefreshListener(this));
        IntentFilter filter = new IntentFilter();
        // The filter action is this class's fully qualified name, so a broadcast sent with that
        // exact action reaches refreshReceiver.
        filter.addAction("com.landeza.car.activity.mine.MaintenanActivity");
        registerReceiver(refreshReceiver, filter);
        loadReservationStatus();
    }

    /**
     * Sends status 99 to readReservation. The reply goes to EmptyMaintenanceCallback, and this
     * method does not use it further.
     */
    public void loadReservationStatus() {
        RequestParams params = new RequestParams();
        MemberApi api = new MemberApi(new EmptyMaintenanceCallback(this));
        params.put("status", "99");
        api.readReservation(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.maintenance_title_color));
        titleText.setText("我的预约");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back:
                NetUtils.logPoint("129-1");
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty or null from falls through to the default back behaviour. A from equal to pay
        // starts MainActivity instead, and any other non-empty value does neither.
        if (!TextUtils.isEmpty(from)) {

            if (TextUtils.equals(from, "pay")) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends pageNumber and pageSize as strings, then shows a blocking loading dialog. The result
     * arrives in MaintenanceLoadCallback, which holds this activity.
     */
    final void loadReservations() {
        RequestParams params = new RequestParams();
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        MemberApi api = new MemberApi(new MaintenanceLoadCallback(this));
        api.listReservations(params);
        showLoadingDialog("请稍后");
    }

    /**
     * The reservation currently being paid for. loadShopBizInfo, loadShopDetails, showPayDialog
     * and submitPayment all dereference it, so it must be set before any of them runs.
     */
    MineMaintenan maintenance;
    /**
     * Filled through WalletDataCallback after loadShopDetails. It may still be null when
     * showPayDialog runs, and the dialog handles that case by hiding the wallet row.
     */
    MaintenaceWalletData walletData;

    /**
     * Requires maintenance to be non-null. It sends bizNo 01 with the shop id, and PayInfoCallback
     * receives the result.
     */
    final void loadShopBizInfo() {
        RequestParams params = new RequestParams();
        params.put("bizNo", "01");
        params.put("shopId", maintenance.shopId);
        PayApi api = new PayApi(new PayInfoCallback(this));
        api.getSerialNo(params);
    }

    /**
     * Requests wallet data for the reservation's shop and shows a loading dialog until
     * WalletDataCallback answers.
     */
    void loadShopDetails() {
        RequestParams params = new RequestParams();
        params.put("shopId", maintenance.shopId);
        PayApi api = new PayApi(new WalletDataCallback(this));
        api.getReservationWalletData(params);
        showLoadingDialog();
    }

    Dialog payDialog;
    private View dialogView;
    private RelativeLayout walletLayout;
    private RelativeLayout walletRow;
    RadioButton payOnlineRadio;
    RadioButton cardPayRadio;
    private RelativeLayout onlinePayLayout;
    private RelativeLayout cardPayLayout;
    private RadioGroup payTypeGroup;
    private Button payButton;
    TextView payAmountText;
    TextView paySubtitleText;
    ImageView payLogoImage;

    /**
     * The preselected payment method, decided in showPayDialog and explained at the switch below.
     */
    int payMode;

    /**
     * Builds a new dialog and looks up its views on every call, so the dialog fields always point
     * to the latest sheet.
     */
    final void showPayDialog() {
        payDialog = new Dialog(this, R.style.popup_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.dialog_payment, null);
        payDialog.setContentView(dialogView);

        walletLayout = (RelativeLayout) dialogView.findViewById(R.id.wallet_layout);
        walletRow = (RelativeLayout) dialogView.findViewById(R.id.wallet_row);
        payOnlineRadio = (RadioButton) dialogView.findViewById(R.id.online_pay_radio);
        cardPayRadio = (RadioButton) dialogView.findViewById(R.id.cardpay_radio);
        onlinePayLayout = (RelativeLayout) dialogView.findViewById(R.id.online_pay_layout);
        cardPayLayout = (RelativeLayout) dialogView.findViewById(R.id.card_pay_layout);
        payTypeGroup = (RadioGroup) dialogView.findViewById(R.id.paytype_group);
        payButton = (Button) dialogView.findViewById(R.id.pay);
        payAmountText = (TextView) dialogView.findViewById(R.id.price_text);
        paySubtitleText = (TextView) dialogView.findViewById(R.id.pay_subtitle);
        payLogoImage = (ImageView) dialogView.findViewById(R.id.paylogo);

        // The amount is the pay expense when it is positive, otherwise addWalletPrice. For
        // example, payExpense 0 and addWalletPrice 100 give payAmount 100. submitPayment makes the
        // same test to choose its category.
        if (maintenance.getPayExpense() > 0) {
            payAmountText.setText("￥" + maintenance.getPayExpense());
            payAmount = maintenance.getPayExpense();
        } else {
            payAmountText.setText("￥" + maintenance.addWalletPrice);
            payAmount = maintenance.addWalletPrice;
        }

        walletRadio = (RadioButton) dialogView.findViewById(R.id.wallet_radio);
        walletCheckBox = (CheckBox) dialogView.findViewById(R.id.pay_select_wallet_money);
        walletBalanceText = (TextView) dialogView.findViewById(R.id.balance_text);
        rechargeText = (TextView) dialogView.findViewById(R.id.recharge_text);
        discountText = (TextView) dialogView.findViewById(R.id.discount_text);

        // A null wallet or a balance of zero or less both display as ￥0.
        if (walletData != null && walletData.money > 0) {
            walletBalanceText.setText("￥" + walletData.money);
        } else {
            walletBalanceText.setText("￥" + 0);
        }
        // The recharge link appears only when wallet data exists and the balance is below
        // payAmount. For example, balance 60 against 100 shows the link, and also shows the
        // discount text if isHasActivity is 1.
        if (walletData != null && walletData.money < payAmount) {
            rechargeText.setText("点我充值");
            rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            rechargeText.setVisibility(View.VISIBLE);
            rechargeText.setOnClickListener(new WalletClickListener(this));
            if (walletData.isHasActivity == 1) {
                discountText.setText("享巨额优惠");
                discountText.setVisibility(View.VISIBLE);
            }
        }

        payMode = 0;
        // The first matching branch wins. With a balance of 60 against 100, a usable wallet skips
        // the full-cover branch and the non-positive branch, so the checkbox is only made
        // clickable and payMode stays 0.
        if (walletData == null) {
            walletCheckBox.setClickable(false);
            walletCheckBox.setChecked(false);
            walletRow.setVisibility(View.GONE);
            walletCheckBox.setVisibility(View.GONE);
        } else if (walletData.isCanUse == 0) {
            walletRow.setVisibility(View.GONE);
            walletCheckBox.setVisibility(View.GONE);
            walletCheckBox.setChecked(false);
            payMode = 1;
        } else if (walletData.money >= payAmount && walletData.money > 0) {
            walletCheckBox.setClickable(true);
            walletCheckBox.setChecked(true);
            payMode = 2;
            // Clears the radio group so that no online or card option competes with the wallet,
            // which covers the full amount.
            payTypeGroup.clearCheck();
            walletCheckBox.setOnClickListener(new CheckPaymentListener(this));
        } else if (walletData.money <= 0) {
            walletCheckBox.setClickable(false);
            walletCheckBox.setChecked(false);
        } else {
            walletCheckBox.setClickable(true);
        }
        // payMode is reset to 0 each time the sheet is built. Branches that do not assign it leave
        // it at 0. 0 checks online payment
        // and 1 checks card payment. 2 leaves both radios unchecked because the wallet covers the
        // whole amount.
        switch (payMode) {
            case 0:
                payOnlineRadio.setChecked(true);
                break;
            case 1:
                cardPayRadio.setChecked(true);
                break;
        }
        walletLayout.setOnClickListener(new DismissPopupClickListener(this));
        onlinePayLayout.setOnClickListener(new CheckFirstPayListener(this));
        cardPayLayout.setOnClickListener(new CheckSecondPayListener(this));
        payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
        payButton.setOnClickListener(new PayClickListener(this));

        // Gravity is set before show so that the sheet opens at the bottom.
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.show();

        // After the sheet is shown, the decor padding is cleared and the width set to match
        // parent, so the sheet spans the full screen width.
        Window window = payDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    RadioButton walletRadio;
    CheckBox walletCheckBox;
    TextView walletBalanceText;
    TextView rechargeText;
    TextView discountText;
    String remark = "";
    float payAmount = 0;
    Map<String, String> params = new HashMap<>();

    /**
     * Two separate SDK callbacks, each holding this activity.
     */
    BCCallback payCallback = new BeeCloudPayCallback(this);
    BCCallback walletPayCallback = new BeeCloudPayCallbackSecond(this);


    /**
     * Requires App.currentUser and maintenance to be non-null. The price is sent as float text, so
     * 100 becomes "100.0".
     */
    public void submitPayment(float price) {
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);
        params.put("reservationId", maintenance.getId());//预约ID
        params.put("price", "" + price);

        // A category of 1 on the reservation maps to type 1, and any other value maps to type 0.
        if (maintenance.category == 1) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }


        // Category 2 marks an amount taken from the pay expense and category 1 one taken from
        // addWalletPrice, matching the choice made in showPayDialog.
        if (maintenance != null && maintenance.getPayExpense() > 0) {
            params.put("category", "2");
        } else {
            params.put("category", "1");
        }
        PayApi api = new PayApi(new MaintenanceSubmitCallback(this));
        api.pay(params);
    }
}
