/*
 * Drives the screen where a user confirms and pays for a service reservation at a store. It reads
 * the store, service worker and part prices from intent extras and fills the labels. It then
 * starts three requests whose callbacks receive this activity: part prices, coupons and wallet
 * data. Picking a time in SelectDateActivity and coming back re-runs the price request. The bottom
 * button sends the order through PayApi.addPay, and showPayDialog builds a bottom sheet to choose
 * between wallet balance and other payment. submitPayment posts the payment for payOrder, and
 * submitReserve sends a plain reservation through CarInfoApi. Several methods parse the
 * reservation-time label, which holds a day, a space and a start-end range.
 */
package com.landeza.car.activity.subscribe;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.activity.store.SelectDateActivity;
import com.landeza.car.activity.store.VoucherPopupWindow;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.entitys.MaintenancePayOnline;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.PayCharacterColor;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.widget.BottomButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper listener and callback classes are built with this activity and read or write its
 * package-private fields, such as vouchers, walletInfo, couponIndex, payMode and the pay-dialog
 * views.
 */
public class SubscribeOrderMainActivity extends BaseNoTitleStatusActivity {

    /**
     * Position of the chosen coupon, counted from 1, with 0 meaning none. submitOrder and
     * submitReserve send couponDraw.get(couponIndex - 1), so a value of 2 sends the id of the
     * second coupon. The coupon popup also receives it as its starting selection.
     */
    int couponIndex;
    RadioButton cashRadio;
    Handler handler = new SubscribeOrderMessageHandler(this);
    Map<String, String> params = new HashMap<>();
    /**
     * Chooses which radio showPayDialog checks: 0 checks the balance radio and 1 the cash radio.
     * 2, set when the wallet covers the whole amount, checks neither and leaves the balance check
     * box as the choice.
     */
    int payMode = 1;
    /**
     * Amount due, parsed from the price label each time the pay dialog opens and compared with
     * walletInfo.money to choose how the dialog is laid out.
     */
    float balanceAmount = 0;
    /**
     * Set by submitOrder just before it sends. While it stays true, further taps on the bottom
     * button return without sending the order again.
     */
    boolean submitting = false;
    String payRemark = "";
    cn.beecloud.a.a_2 payCallback = new PayResultListener(this);
    cn.beecloud.a.a_2 secondPayCallback = new PayResultCallback
            (this);
    /**
     * 我的车
     */
    private MemberCar memberCar;
    private StoreList store;
    private IndexInfo indexInfo;
    StoreMainPage masterPage;
    private TextView shopNameText;
    private TextView masterNameText;
    private TextView carInfoText;
    private TextView submitText;
    private TextView reserveTimeText;
    private EditText mobileInput;
    TextView couponText;
    private EditText remarkInput;
    CheckBox agreeCheck;
    TextView priceText;
    LinearLayout dateRow;
    private LinearLayout couponsRow;
    private LinearLayout partsRow;
    TextView originalPriceText;
    LinearLayout bottomLayout;
    private TextView titleText;
    TextView bottomTipText;
    RelativeLayout rootLayout;
    BottomButton bottomButton;
    VoucherPopupWindow couponPopup;
    PartPrice partPrice;
    Vouchers.CouponDraw couponDraw;
    Vouchers vouchers;
    Dialog payDialog;
    RadioButton balanceRadio;
    RadioButton aliRadio;
    MaintenancePayOnline payOrder;
    /**
     * 支付相关
     */
    TextView balanceText;
    TextView payAmountText;
    private RadioGroup payTypeGroup;
    private RelativeLayout wechatRow;
    private RelativeLayout aliRow;
    LinearLayout walletRow;
    ImageView walletIcon;
    TextView walletBalanceText;
    TextView walletHint;
    private RelativeLayout balanceRow;
    MaintenaceWalletData walletInfo;
    CheckBox balanceCheck;
    ImageView balanceIcon;
    TextView balanceLabel;
    TextView rechargeText;
    TextView activityText;
    PayCharacterColor characterColor;
    /**
     * 底部确认按钮
     */
    private Button confirmButton;
    /**
     * Both values come from the intent as they are and are passed on unchanged to the part-price
     * and order requests.
     */
    public String partPriceInfo;
    public String materielIds;
    private View dialogView;
    private RelativeLayout dialogRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cn.beecloud.q.a("YOUR_BEECLOUD_APP_ID",
                "YOUR_BEECLOUD_APP_SECRET");
        cn.beecloud.i.a(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        NetUtils.logPoint("184-98");
        setContentView(R.layout.activity_subscribe_order_main);
        walletRow = (LinearLayout) findViewById(R.id.walletRow);
        walletBalanceText = (TextView) findViewById(R
                .id.walletBalanceText);
        walletHint = (TextView) findViewById(R.id.walletHint);
        walletIcon = (ImageView) findViewById(R.id.walletIcon);
        shopNameText = (TextView) findViewById(R.id.shopNameText);
        titleText = (TextView) findViewById(R.id.titleText);
        masterNameText = (TextView) findViewById(R.id.masterNameText);
        carInfoText = (TextView) findViewById(R.id.carInfoText);
        submitText = (TextView) findViewById(R.id.submitText);
        reserveTimeText = (TextView) findViewById(R.id.reserveTimeText);
        mobileInput = (EditText) findViewById(R.id.mobileInput);
        couponText = (TextView) findViewById(R.id.couponText);
        remarkInput = (EditText) findViewById(R.id.remarkInput);
        agreeCheck = (CheckBox) findViewById(R.id.agreeCheck);
        priceText = (TextView) findViewById(R.id.priceText);
        originalPriceText = (TextView) findViewById(R.id
                .originalPriceText);
        dateRow = (LinearLayout) findViewById(R.id.dateRow);
        couponsRow = (LinearLayout) findViewById(R.id.couponRow);
        partsRow = (LinearLayout) findViewById(R.id.partsRow);
        walletRow.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        bottomTipText = (TextView) findViewById(R.id.bottomTipText);
        findViewById(R.id.agreeRow).setOnClickListener(this);
        couponText.setOnClickListener(this);
        reserveTimeText.setOnClickListener(this);
        // store, masterPage and partPrice are dereferenced below without a null check, so the
        // launching screen must supply the "store", "master" and "partprice" extras, or initView
        // throws a NullPointerException.
        store = (StoreList) getIntent().getSerializableExtra("store");
        indexInfo = (IndexInfo) getIntent().getSerializableExtra("mInfo");
        masterPage = (StoreMainPage) getIntent().getSerializableExtra("master");
        partPrice = (PartPrice) getIntent()
                .getSerializableExtra("partprice");
        partPriceInfo = getIntent().getStringExtra("partPriceInfo");
        materielIds = getIntent().getStringExtra("materielIds");
        bottomButton = (BottomButton) findViewById(R.id.bottomButton);
        String string = getResources().getString(R.string.order_original_price);
        int color = getResources().getColor(R.color
                .color_order_original_price);
        int color1 = getResources().getColor(R.color.color_order_price);
        shopNameText.setText(store.name);
        masterNameText.setText("服务人员:" + masterPage.name);
        priceText.setText("￥" + partPrice.totalNowPrice);
        // Builds the original-price line in two colours from the undiscounted total. The paint
        // flags then strike it through while keeping anti-aliasing, so it reads as a former price
        // next to the current one.
        originalPriceText.setText(SpanUtils.highlightTwoColors(string, color, color1, "到店支付", ""
                + partPrice.totalNowPriceNoDiscount));
        originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        agreeCheck.setOnCheckedChangeListener(new PaymentModeListener
                (this));
        initTitleBar();
        bottomButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        // This listener is called on every global layout pass of the root layout, which includes
        // the resizes caused by the soft keyboard.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new
                KeyboardVisibilityListener2(this));
        // The three requests run side by side; the results arrive through callbacks that hold this
        // activity. refreshOrderInfo and loadVouchers both call showLoading.
        refreshOrderInfo();
        loadVouchers();
        loadStoreInfo();
        if (null != App.currentUser && !TextUtils.isEmpty(App.currentUser
                .mobile)) {
            mobileInput.setText(App.currentUser.mobile);
        }
        // The default member car must be non-null. Its plate and mileage are shown here, and its
        // car id and mileage are sent later with the time-slot check and the order.
        memberCar = MemberCarHelper.getDefaultMemberCar();
        carInfoText.setText
                ("预约车辆:" + memberCar.getPlate() + "　当前里程:" + memberCar
                        .getMileage() +
                        "km");
    }

    private void initTitleBar() {
        findViewById(R.id.backButton).setOnClickListener(this);

        TextView view = (TextView) findViewById(R.id.title);

        view.setText(R.string.reserve_order_label);
    }

    @Override
    public void onClickId(int id) {
        Intent intent;
        switch (id) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.bottomButton:
                NetUtils.logPoint("219-3");
                submitOrder();
                break;
            case R.id.reserveTimeText:
                intent = new Intent(this, SelectDateActivity.class);
                intent.putExtra("reserveTime", reserveTimeText
                        .getText().toString().trim());
                intent.putExtra("shopId", store.id);
                intent.putExtra("masterId", masterPage.id);
                startActivityForResult(intent, 5);
                break;
            case R.id.couponText:
                // The popup opens only once vouchers is set and holds at least one coupon. Until
                // then, tapping the coupon label does nothing.
                if (vouchers != null && vouchers.couponDraw.size()
                        > 0) {
                    couponPopup = new VoucherPopupWindow(this, new
                            CouponSelectListener(this), vouchers,
                            couponIndex);
                    couponPopup.showAtLocation(bottomButton, Gravity
                            .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.agreeRow:
                // performClick toggles the check box and fires its change listener, so a tap
                // anywhere on the agreement row acts like a tap on the box itself.
                agreeCheck.performClick();
                break;
            case R.id.walletRow:
                NetUtils.logPoint("249-1");
                NetUtils.logPoint("250-1");
                Intent walletIntent = new Intent(this,
                        WalletActivity.class);
                walletIntent.putExtra("text", "text");
                // Starts the wallet screen with request code 50. onActivityResult switches on the
                // result code, so only a result code of 50 reloads the wallet data.
                startActivityForResult(walletIntent, 50);
                break;
        }
    }

    /**
     * Subtracts a whole-number discount from the current total, or from
     * store.shopPro.totalPayPrice when partPrice is null. For a total of 120, "20" shows ￥100.0
     * and "150" shows ￥0. Text that is not an integer makes parseInt throw a
     * NumberFormatException.
     */
    final void updatePrice(String amount) {
        int v = Integer.parseInt(amount);
        float f = store.shopPro.totalPayPrice - v;
        if (partPrice != null) {
            f = partPrice.totalNowPrice - v;
        }
        if (f <= 0) {
            priceText.setText("￥0");
        } else {
            priceText.setText("￥" + f);
        }
    }

    /**
     * Each call builds a new dialog and inflates fresh views, then reassigns every pay-related
     * view field. Listeners from an earlier dialog therefore work on the newest views.
     */
    final void showPayDialog() {
        payDialog = new Dialog(this, R.style.dialogStyle);
        dialogView = ((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                .dialog_pay_mode, null);
        payDialog.setContentView(dialogView);
        dialogRoot = (RelativeLayout) dialogView.findViewById
                (R.id.rootBg);
        balanceRadio = (RadioButton) dialogView.findViewById(R
                .id.balanceRadio);
        cashRadio = (RadioButton) dialogView.findViewById(R.id
                .cashRadio);
        wechatRow = (RelativeLayout) dialogView.findViewById(R
                .id.wechatRow);
        aliRow = (RelativeLayout) dialogView.findViewById(R.id
                .aliRow);
        payTypeGroup = (RadioGroup) dialogView.findViewById(R
                .id.payTypeGroup);
        confirmButton = (Button) dialogView.findViewById(R.id
                .confirmButton);
        payAmountText = (TextView) dialogView.findViewById(R
                .id.payAmountText);
        aliRadio = (RadioButton) dialogView.findViewById(R.id
                .aliRadio);
        balanceRow = (RelativeLayout) dialogView.findViewById
                (R.id.balanceRow);
        balanceCheck = (CheckBox) dialogView.findViewById(R.id
                .balanceCheck);
        balanceText = (TextView) dialogView.findViewById(R.id
                .balanceText);
        rechargeText = (TextView) dialogView.findViewById(R.id
                .rechargeText);
        activityText = (TextView) dialogView.findViewById(R.id
                .activityText);
        balanceLabel = (TextView) dialogView.findViewById(R.id
                .balanceLabel);
        balanceIcon = (ImageView) dialogView.findViewById(R.id
                .balanceIcon);
        if (walletInfo != null && walletInfo.money > 0) {
            balanceText.setText("￥" + walletInfo.money);
        } else {
            balanceText.setText("￥0");
        }
        // The amount due is copied from the price label into the dialog and then parsed back
        // without the ￥ sign. For example, "￥100.0" becomes 100.0. An empty label leaves the
        // previous balanceAmount in place.
        String s = priceText.getText().toString().trim();
        payAmountText.setText(s);
        s = payAmountText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            balanceAmount = Float.parseFloat(s.replace("￥", ""));
        }
        // The recharge link appears only when a wallet exists but holds less than the amount due.
        // For example, a balance of 80 against an amount of 100 shows it, and the offer text
        // appears as well when isHasActivity is 1.
        if (walletInfo != null && walletInfo.money < balanceAmount) {
            rechargeText.setText("点我充值");
            rechargeText.getPaint().setFlags(Paint
                    .UNDERLINE_TEXT_FLAG);
            rechargeText.setVisibility(View.VISIBLE);
            rechargeText.setOnClickListener(new
                    WalletClickListener3(this));
            if (walletInfo.isHasActivity == 1) {
                activityText.setText("享巨额优惠");
                activityText.setVisibility(View.VISIBLE);
            }
        }
        // The branches are checked in order. With no wallet data, or a wallet marked isCanUse 0,
        // the balance row is hidden. If the money covers the amount, balance is preselected as
        // payMode 2 and the radio group is cleared. If the money is 0 or less, the row is greyed
        // out and not clickable. A positive balance that is too small stays clickable but
        // unchecked.
        if (walletInfo == null) {
            balanceCheck.setClickable(false);
            balanceCheck.setChecked(false);
            balanceRow.setVisibility(View.GONE);
            balanceCheck.setVisibility(View.GONE);
        } else if (walletInfo.isCanUse == 0) {
            // 余额不可用
            balanceRow.setVisibility(View.GONE);
            balanceCheck.setVisibility(View.GONE);
            balanceCheck.setChecked(false);
            payMode = 1;
        } else if (walletInfo.money >= balanceAmount) {
            balanceCheck.setClickable(true);
            balanceCheck.setChecked(true);
            payMode = 2;
            payTypeGroup.clearCheck();
            balanceCheck.setOnClickListener(new
                    CheckBothOptionsListener(this));
        } else if (walletInfo.money <= 0) {
            balanceCheck.setClickable(false);
            balanceCheck.setChecked(false);
            balanceIcon.setImageResource(R.drawable.icon_no_balance);
            balanceLabel.setTextColor(getResources().getColor(R.color
                    .color_no_balance));
        } else {
            balanceCheck.setClickable(true);
        }
        // payMode 2 matches no case, so neither radio is checked and the balance check box stands
        // alone as the choice.
        switch (payMode) {
            case 0:
                balanceRadio.setChecked(true);
                break;
            case 1:
                cashRadio.setChecked(true);
                break;
            default:
                break;
        }
        dialogRoot.setOnClickListener(new DismissDialogListener2
                (this));
        wechatRow.setOnClickListener(new CheckFirstOptionListener
                (this));
        aliRow.setOnClickListener(new CheckSecondOptionListener
                (this));
        payTypeGroup.setOnCheckedChangeListener(new
                PayTypeCheckedListener(this));
        confirmButton.setOnClickListener(new PayClickListener2
                (this));
        // The window attributes are set after show(), and the decor padding is cleared, so the
        // sheet spans the full screen width at the bottom with its content height.
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.show();
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        payDialog.setOnDismissListener(new DismissNeedPayListener
                (this));
    }

    /**
     * payOrder must already be set, because its id is sent as the reservation id. The amount is
     * sent as the text form of the float, so 99.5 is sent as "99.5".
     */
    public void submitPayment(float pay) {
        RequestParams params = new RequestParams();
        params.put("memberId", App.currentUser.memberId);
        params.put("reservationId", payOrder.id);
        params.put("price", "" + pay);
        params.put("type", "0");
        params.put("category", "1");
        new PayApi(new PayOnlineCallback(this)).pay(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on the result code, not the request code. A result of 1 with a non-empty
        // "time" extra sets the label and reprices. A result of 50 reloads the wallet data and
        // hides the wallet row.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    String time = data.getStringExtra("time");
                    if (!TextUtils.isEmpty(time)) {
                        reserveTimeText.setText(time);
                        refreshOrderInfo();
                    }
                }
                break;
            case 50:
                loadStoreInfo();
                walletRow.setVisibility(View.GONE);
                break;
        }
    }

    void loadStoreInfo() {
        RequestParams params = new RequestParams();
        params.put("shopId", store.id);
        PayApi privilegeApi = new PayApi(new
                WalletDataCallback(this));
        privilegeApi.getReservationWalletData(params);
    }

    /**
     * Asks the server to price the chosen parts for this store and time. The callback receives the
     * result, and showLoading runs after the request has been started.
     */
    private void refreshOrderInfo() {
        PayApi api = new PayApi(new PartPriceCallback(this));
        RequestParams params = new RequestParams();
        params.put("shopId", store.id);
        StringBuilder builder = new StringBuilder();
        if (partPrice != null) {
            if (partPrice.partPrices != null && partPrice
                    .partPrices.size() > 0) {
                for (PartPrice.PartPricesBean part : partPrice
                        .partPrices) {
                    // Only parts whose isSelect is 0 go into the list, each followed by a comma.
                    // For example, parts 3 and 7 give "3,7,".
                    if (part.isSelect == 0) {
                        builder.append(part.partId);
                        builder.append(",");
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(materielIds)) {
            params.put("materielIds", materielIds);
            params.put("materielId", materielIds);
        }
        // The label is expected to hold "day start-end". For example, "<day> 09:00-10:00" gives a
        // planDate of "<day> 09:00:00". A non-empty label with no space makes parts[1] throw an
        // ArrayIndexOutOfBoundsException. An empty label sends an empty planDate.
        if (!TextUtils.isEmpty(reserveTimeText.getText().toString().trim()))
        {
            String value = reserveTimeText.getText().toString();
            String[] parts = value.split(" ");
            String time = parts[1];
            String[] times = time.split("-");
            params.put("planDate", parts[0] + " " + times[0] +
                    ":00");
        } else {
            params.put("planDate", "");
        }
        params.put("partIds", builder.toString());
        params.put("partPriceInfo", partPriceInfo);
        // The time-slot request is sent with the same part list before the price request. It is
        // skipped when no time has been chosen.
        checkTimeSlot(builder.toString());
        api.getPayPartPrice(params);
        showLoading("");
    }

    /**
     * Splits the label like refreshOrderInfo, but also sends the end of the range as planEndDate.
     * For example, "09:00-10:00" gives the end "<day> 10:00:00".
     */
    private void checkTimeSlot(String partIds) {
        String date = reserveTimeText.getText().toString();
        if (!TextUtils.isEmpty(date)) {
            String[] parts = date.split(" ");
            String time = parts[1];
            String[] times = time.split("-");
            RequestParams params = new RequestParams();
            params.put("planEndDate", parts[0] + " " + times[1] +
                    ":00");
            params.put("planDate", parts[0] + " " + times[0] +
                    ":00");
            params.put("type", "1");
            params.put("partIds", partIds);
            params.put("carId", memberCar.getCarId());
            new PayApi(new CharacterColorCallback2(this)).getTimeContent
                    (params);
        }
    }

    private void loadVouchers() {
        CarInfoApi api = new CarInfoApi(new VouchersCallback2
                (this));
        showLoading("请稍后");
        RequestParams params = new RequestParams();
        params.put("shopId", store.id);
        api.queryMemberShopCoupons(params);
    }

    /**
     * Checks for a time and a mobile number come before the submitting flag is set, so a failed
     * check only shows a toast and the next tap can try again.
     */
    private void submitOrder() {
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(reserveTimeText.getText().toString
                ())) {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (TextUtils.isEmpty(mobileInput.getText()
                .toString().trim())) {
            Toast.makeText(this, "请输入手机号码", Toast
                    .LENGTH_SHORT).show();
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        String value = reserveTimeText.getText().toString();
        String[] parts = value.split(" ");
        String time = parts[1];
        String[] times = time.split("-");
        params.put("planDate", parts[0] + " " + times[0] +
                ":00");
        params.put("entranceType", "1");
        params.put("planEndDate", parts[0] + " " + times[1] +
                ":00");
        params.put("mobile", mobileInput.getText().toString()
                .trim());
        params.put("shopId", store.id);
        params.put("masterId", masterPage.id);
        // The coupon is sent only when couponIndex lies between 1 and the list size. A value of 0
        // sends no couponDrawId.
        if (vouchers != null && vouchers.couponDraw != null) {
            if (vouchers.couponDraw.size() >= couponIndex &&
                    couponIndex >= 1) {
                params.put("couponDrawId", vouchers.couponDraw.get
                        (couponIndex - 1).id);
            }
        }
        params.put("remark", remarkInput.getText().toString());
        params.put("mileage", "" + memberCar.getMileage());
        params.put("carId", memberCar.getCarId());
        params.put("materielIds", materielIds);
        params.put("materielId", materielIds);
        // The expense is the price label without the ￥ sign, so it includes any discount that
        // updatePrice applied. An empty label sends "0".
        String s = priceText.getText().toString().trim();
        s = TextUtils.isEmpty(s) ? "0" : s.replace("￥", "");
        params.put("expense", s);
        StringBuilder builder = new StringBuilder();
        if (partPrice != null) {
            // Unlike refreshOrderInfo, every part is listed here whatever its isSelect value.
            for (PartPrice.PartPricesBean part : partPrice
                    .partPrices) {
                builder.append(part.partId);
                builder.append(",");
            }
            params.put("partIds", builder.toString());
        }
        params.put("partPriceInfo", partPriceInfo);
        MaintenancePayCallback2 callback = new
                MaintenancePayCallback2(this);
        PayApi api = new PayApi(callback);
        showLoading("请稍候");
        api.addPay(params);
    }

    /**
     * Runs the same checks and time parsing as submitOrder, but sends no parts, materiel ids or
     * expense, and does not use the submitting flag. The mobile number is put twice; the second
     * put replaces the first with the same value.
     */
    final void submitReserve() {
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(reserveTimeText.getText().toString
                ())) {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (TextUtils.isEmpty(mobileInput.getText()
                .toString().trim())) {
            Toast.makeText(this, "请输入手机号码", Toast
                    .LENGTH_SHORT).show();
            return;
        }
        params.put("mobile", mobileInput.getText().toString()
                .trim());
        String value = reserveTimeText.getText().toString();
        String[] parts = value.split(" ");
        String time = parts[1];
        String[] times = time.split("-");
        params.put("planDate", parts[0] + " " + times[0] +
                ":00");
        params.put("entranceType", "1");
        params.put("planEndDate", parts[0] + " " + times[1] +
                ":00");
        params.put("mobile", mobileInput.getText().toString()
                .trim());
        params.put("shopId", store.id);
        NetUtils.logPoint("19-3");
        params.put("masterId", masterPage.id);
        if (vouchers != null && vouchers.couponDraw != null) {
            if (vouchers.couponDraw.size() >= couponIndex &&
                    couponIndex >= 1) {
                params.put("couponDrawId", vouchers.couponDraw.get
                        (couponIndex - 1).id);
            }
        }
        params.put("remark", remarkInput.getText().toString());
        params.put("mileage", "" + memberCar.getMileage());
        params.put("carId", memberCar.getCarId());
        CarInfoApi api = new CarInfoApi(new
                SubscribeOrderCallback(this));
        showLoading("请稍候");
        api.addReservation(params);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The log point is recorded after super.onBackPressed() has already started finishing the
        // activity.
        NetUtils.logPoint("219-1");
    }

}
