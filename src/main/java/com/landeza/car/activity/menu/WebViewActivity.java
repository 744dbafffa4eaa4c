/*
 * Shows a web page in a WebView and lets its JavaScript call back into the activity through
 * methods exposed under the name "someThing". These methods open other screens, save a score,
 * finish the activity or start one of two longer flows. In the plate flow, updateplateNo shows a
 * dialog, getTimes reads and checks the entered plate and sends a request, and bindCarPlate later
 * sends the plate joined from the fields getTimes stored, so getTimes must run first. In the
 * payment flow, pay4Coupon stores the amount before requestPayment asks for a serial number, and
 * showPayDialog opens only for a positive amount.
 */
package com.landeza.car.activity.menu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.EvaluateActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.PersonalActivity;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.activity.subscribe.SubscribeRepairOrMaintenanceActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;

public class WebViewActivity extends BaseActivity {

    String url;
    WebView webView;
    private WebSettings webSettings;
    TextView titleView;
    ImageView backButton;
    boolean autoRefresh = true;
    private List<MemberCar> memberCars = new ArrayList<>();
    /**
     * Receives what=0 messages from returnPage that carry the page's content string.
     */
    Handler returnHandler = new WebPageMessageHandler(this);
    Handler refreshHandler = new WebViewHandler(this);
    Dialog plateDialog;
    private TextView plateProvinceText;
    private TextView plateNumberText;
    private String plateProvince;
    private String plateNumber;
    private MemberCar memberCar;
    IndexInfo indexInfo;
    private Calendar calendar;
    /**
     * Holds the last plate sent by bindCarPlate, in province-number form.
     */
    String plateNo = "";
    FrameLayout frameLayout;
    private FrameLayout bottomLayout;
    Handler payHandler = new WebMessageHandler(this);
    Dialog payDialog;
    /**
     * Picks the preselected radio in showPayDialog: 0 checks the Alipay radio, 1 (the default) the
     * WeChat radio, and any other value neither.
     */
    public int payType = 1;
    private View payView;
    private RelativeLayout payLayout;
    private Button payButton;
    private RadioGroup payTypeGroup;
    RadioButton alipayRadio;
    RadioButton wechatRadio;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout unionLayout;
    private CheckBox agreementCheckBox;
    private TextView payAmountText;
    private TextView payAmountLabel;
    /**
     * Set by pay4Coupon and read by showPayDialog; a value of zero or less means no dialog.
     */
    float amount;
    public CookieManager cookieManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        cn.beecloud.q.a("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        cn.beecloud.i.a(this, "YOUR_WECHAT_APP_ID");

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        frameLayout = (FrameLayout) findViewById(R.id.show_result_layout);
        bottomLayout = (FrameLayout) findViewById(R.id.web_btm_reload_layout);
        mContext = this;
        webView = (WebView) findViewById(R.id.web_view);
        String loadUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("titleName");
        // The token is appended with "&" when the URL already has a query and with "?" otherwise.
        // For example, "page?a=1" becomes "page?a=1&token=T" and "page" becomes "page?token=T".
        if (!TextUtils.isEmpty(loadUrl) && loadUrl.contains("?")) {
            url = loadUrl + "&token=" + App.currentUser.token;
        } else {
            url = loadUrl + "?token=" + App.currentUser.token;
        }
        initTitleBar(title);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page JavaScript reaches the @JavascriptInterface methods below through the global object
        // someThing. It is registered before loadUrl so that the first page can see it.
        webView.addJavascriptInterface(this, "someThing");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // These two setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so a reload always fetches the current
        // page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        // setMixedContentMode exists from API 21; NEVER_ALLOW blocks plain http resources on an
        // https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));

        webView.loadUrl(url);

        bottomLayout.setOnClickListener(new ReloadClickListener(this));
    }


    /**
     * Wires the back arrow to WebBackClickListener and shows the titleName extra from the Intent,
     * which may be null.
     */
    private void initTitleBar(String title) {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new WebBackClickListener(this));
        titleView.setText(title);
        findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.bg_f2f2f6));
    }


    /**
     * Closes any loading dialog, such as the one getIndexInfo shows, when the activity leaves the
     * screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeLoadingDialog();
    }

    /**
     * Copies the first cookie of App.sdkClient into the WebView cookie store for rooturl, so pages
     * there share the HTTP client's session. The client must hold at least one cookie, since
     * get(0) on an empty list throws.
     */
    @SuppressWarnings("deprecation")
    public void sync(String rooturl) {
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        // Allow accepting cookies.
        cookieManager.setAcceptCookie(true);
        Cookie cookie = App.sdkClient.getCookies().get(0);
        // On API 16 all cookies are removed; on other levels only session cookies are removed
        // before the new one is set.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeSessionCookie();
        }


        // Builds the cookie string. For example, name "S", value "v" and domain "d" give
        // "S=v;Domain=d;path=" followed by Constant.apiHost.
        String ckStr = cookie.getName() + "=" + cookie.getValue() + ";Domain=" + cookie.getDomain() + ";"
                + "path=" + Constant.apiHost;
        Logger.logInfo("HttpRequest", cookie.getName() + ";Domain=" + cookie.getDomain());

        // Set the cookie
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, setCookie runs asynchronously and reports to BooleanValueCallback, and
            // third-party cookies are also enabled for this WebView.
            ValueCallback<Boolean> valueCallback = new BooleanValueCallback(WebViewActivity.this);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setCookie(rooturl, ckStr, valueCallback);
        } else {
            cookieManager.setCookie(rooturl, ckStr);
        }
        // Flush the changes to storage.
        CookieSyncManager.getInstance().sync();


    }

    @Override
    public void onClickId(int id) {

    }

    @JavascriptInterface
    public void onBack(String html) {
        // The "" + html concatenation turns a null argument into the text "null" instead of
        // throwing.
        Toast.makeText(this, "" + html, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void gradeBack() {
        finish();
    }

    /**
     * 触发时更新车牌号
     */
    @JavascriptInterface
    public void updateplateNo() {
        // JavaScript interface methods run on a WebView background thread, so the dialog is built
        // on the UI thread through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPlateDialog();
            }
        });
    }

    /**
     * 打开个人信息页面
     */
    @JavascriptInterface
    public void bindPhone() {
        Intent intent = new Intent(this, PersonalActivity.class);
        startActivity(intent);

    }

    @JavascriptInterface
    public void convert2Maintenance(String carAge, String mileage, String strategySource) {
        // Reloads the member's cars and picks the default one, which also sets memberCar for
        // getIndexInfo. Store selection opens only when hasCarInfoError finds nothing wrong, and
        // the three page arguments go in under the keys province, city and shopId.
        memberCars = MemberCarHelper.getMemberCarList();
        memberCar = MemberCarHelper.pickDefaultMemberCar(memberCars);
        if (hasCarInfoError() == false) {
            Intent intent = new Intent(this, FromMainSelectStoreActivity.class);
            intent.putExtra("indexInfo", indexInfo);
            intent.putExtra("province", carAge);
            intent.putExtra("city", mileage);
            intent.putExtra("shopId", strategySource);
            startActivity(intent);
        }
    }

    /**
     * Returns true after a toast when the car list is null or empty or there is no default car, or
     * when the default car reports isZhunCheZhu or isLack; false means the car can be used.
     */
    private boolean hasCarInfoError() {
        boolean error = false;
        if (memberCars == null || memberCars.size() == 0 || memberCar == null) {
            Toast.makeText(this, "请添加车辆", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (memberCar.isZhunCheZhu() || memberCar.isLack()) {
            Toast.makeText(this, "请补全车辆信息", Toast.LENGTH_SHORT).show();
            error = true;
        }
        return error;
    }

    @JavascriptInterface
    public void pay4Coupon(String shopId, float amount) {
        // The amount must be stored before requestPayment, because showPayDialog reads this field
        // and skips the dialog when it is zero or less.
        this.amount = amount;
        requestPayment(shopId);

    }


    @JavascriptInterface
    public void Reservation() {
        Intent intent = new Intent(this, com.landeza.car.activity.model.MaintenanceActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void Evaluate(String TotalEvaluate, String bodyNum, String serviceNum, String technologyNum, String phone) {
        // Only shows a toast; none of the five arguments is used.
        Toast.makeText(this, "评价师傅", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void comment(String totalCount, String commentId) {
        Logger.logInfo("HttpRequest", totalCount);
        // totalCount is passed to EvaluateActivity as its id extra; an empty or null value opens
        // nothing.
        if (!TextUtils.isEmpty(totalCount)) {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("id", totalCount);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void NotEvaluated() {
        // NotEvaluated and NonConsumption open the same MaintenanActivity, told apart only by the
        // type extra "3" or "1".
        Intent intent = new Intent(mContext, MaintenanActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @JavascriptInterface
    public void NonConsumption() {
        Intent intent = new Intent(mContext, MaintenanActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @JavascriptInterface
    public void GradeEnd(String count, String totalGrade, String time) {
        // Saves the three values in a preferences file named after the member id. commit writes
        // synchronously, so the values are stored before the broadcast of an Intent with no action
        // goes out.
        SharedPreferences preferences = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("score", count);
        editor.putString("scorepoints", totalGrade);
        editor.putString("scoredate", time);
        editor.commit();
        sendBroadcast(new Intent());
    }

    @JavascriptInterface
    public void addTalk(String shopId) {
        //追加点评
        Logger.logInfo("HttpRequest", shopId);
        if (!TextUtils.isEmpty(shopId)) {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("id", shopId);
            intent.putExtra("add", "add");
            // Opens the follow-up screen with the add extra and request code 20, so its result
            // comes back tagged with that code.
            startActivityForResult(intent, 20);
        }
    }

    @JavascriptInterface
    public void returnPage(String content) {
        Logger.logInfo("HttpReqeust", "return page " + content);
        // Passes the content to returnHandler as a what=0 message instead of acting here, because
        // this method runs off the UI thread.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = content;
        returnHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void goBack() {
        finish();
    }

    /**
     * 话题返回
     */
    @JavascriptInterface
    public void topicGoBack(String str) {
        finish();
    }

    private void showPlateDialog() {
        plateDialog = new Dialog(this, R.style.customDialog);
        calendar = Calendar.getInstance();
        plateDialog.setContentView(R.layout.plate_dialog);
        plateDialog.show();
        RelativeLayout leftLayout = (RelativeLayout) plateDialog.findViewById(R.id.dialog_btm_left_layout);
        RelativeLayout rightLayout = (RelativeLayout) plateDialog.findViewById(R.id.dialog_btm_right_layout);

        plateProvinceText = (TextView) plateDialog.findViewById(R.id.plate_province);
        plateNumberText = (TextView) plateDialog.findViewById(R.id.plate_number);
        // Prefills the fields from the first car's plateNo split on "-". For example, "A-B123"
        // gives "A" and "B123"; a plate with no dash leaves both fields as laid out.
        if (App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
            if (!TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo)) {
                String[] plateNos = App.userInfo.cars.get(0).plateNo.split("-");
                if (plateNos.length > 1) {
                    if (!TextUtils.isEmpty(plateNos[0])) {
                        plateProvinceText.setText(plateNos[0]);
                    }
                    if (!TextUtils.isEmpty(plateNos[1])) {
                        plateNumberText.setText(plateNos[1]);
                    }
                }
            }
        }


        leftLayout.setOnClickListener(new GetTimesClickListener(this));
        rightLayout.setOnClickListener(new DismissClickListener2(this));

    }

    /**
     * Stores the trimmed province and number in the fields that bindCarPlate later joins. If
     * either is empty, the same incomplete-plate toast shows and no request is made. Otherwise
     * only the member id is sent, and PlateLimitCallback receives the reply.
     */
    public void getTimes() {
        plateProvince = plateProvinceText.getText().toString().trim();
        plateNumber = plateNumberText.getText().toString().trim();
        //判断车牌号
        if (TextUtils.isEmpty(plateProvince)) {
            Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(plateNumber)) {
            Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("member.id", App.currentUser.memberId);
            MemberApi memberApi = new MemberApi(new PlateLimitCallback(this));
            memberApi.residualUpdatePlateNo(requestParams);
        }
    }

    /**
     * Reuses the plate dialog layout as a message box by hiding both plate fields and putting msg
     * into tip_view. It replaces plateDialog and both plate text references, so later reads of
     * those fields see this dialog.
     */
    void showTipDialog(String msg) {
        plateDialog = new Dialog(this, R.style.customDialog);
        plateDialog.setContentView(R.layout.plate_dialog);
        plateDialog.show();
        RelativeLayout leftLayout = (RelativeLayout) plateDialog.findViewById(R.id.dialog_btm_left_layout);
        RelativeLayout rightLayout = (RelativeLayout) plateDialog.findViewById(R.id.dialog_btm_right_layout);
        plateProvinceText = (TextView) plateDialog.findViewById(R.id.plate_province);
        plateNumberText = (TextView) plateDialog.findViewById(R.id.plate_number);
        plateProvinceText.setVisibility(View.GONE);
        plateNumberText.setVisibility(View.GONE);
        TextView tipView = (TextView) plateDialog.findViewById(R.id.tip_view);
        tipView.setText(msg);
        leftLayout.setOnClickListener(new WebConfirmClickListener(this));
        rightLayout.setOnClickListener(new WebDismissClickListener(this));
    }

    final void bindCarPlate() {
        RequestParams requestParams = new RequestParams();
        // Joins the parts in the same form that showPlateDialog splits, so "A" and "B123" become
        // "A-B123"; getTimes must have filled both parts first.
        requestParams.put("car.plateNo", plateProvince + "-" + plateNumber);
        plateNo = plateProvince + "-" + plateNumber;
        MemberApi memberApi = new MemberApi(new PlateUpdateCallback(this));
        memberApi.updatePlateNo(requestParams);
    }

    final void requestMemberCars() {
        // Reloads member data through UserInfoCallback; loadMember takes no parameters.
        MemberApi memberApi = new MemberApi(new UserInfoCallback(this));
        RequestParams requestParams = new RequestParams();
        memberApi.loadMember();
    }

    final void doNothing() {

    }

    final void startSubscribeActivity() {
        Intent intent = new Intent(this, SubscribeRepairOrMaintenanceActivity.class);
        intent.putExtra("indexInfo", indexInfo);
        startActivity(intent);
    }

    public void getIndexInfo() {
        CarServiceApi carServiceApi = new CarServiceApi(new IndexInfoCallback(this));
        RequestParams requestParams = new RequestParams();
        // memberCar must already be set, as convert2Maintenance does, or getCarId cannot be
        // called.
        requestParams.put("carId", memberCar.getCarId());
        // Location values come from the user's selection when Constant.selectedKeyValue exists and
        // from the stored defaults otherwise.
        if (Constant.selectedKeyValue != null) {
            requestParams.put("regionId", Constant.selectedKeyValue.id);
            requestParams.put("weather", Constant.selectedProvince);
            requestParams.put("temp", Constant.selectedCityName);
        } else {
            requestParams.put("regionId", Constant.cityShortName);
            requestParams.put("weather", Constant.weather);
            requestParams.put("temp", Constant.temperature);
        }

        carServiceApi.getDetectionIndex(requestParams);
        // The loading dialog stays up until something closes it, such as onStop.
        showLoadingDialog();

    }


    final void showPayDialog() {
        if (amount <= 0) {
            return;
        }
        payDialog = new Dialog(this, R.style.customDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        payView = inflater.inflate(R.layout.pay_dialog, null);
        payDialog.setContentView(payView);
        payLayout = (RelativeLayout) payView.findViewById(R.id.pay_layout);
        alipayRadio = (RadioButton) payView.findViewById(R.id.alipay_rbtn);
        wechatRadio = (RadioButton) payView.findViewById(R.id.wechat_rbtn);
        alipayLayout = (RelativeLayout) payView.findViewById(R.id.option_alipay);
        wechatLayout = (RelativeLayout) payView.findViewById(R.id.option_wechat);
        unionLayout = (RelativeLayout) payView.findViewById(R.id.option_union);
        agreementCheckBox = (CheckBox) payView.findViewById(R.id.agree_cbox);
        // Only the two radio options are offered; the union option and the agreement checkbox are
        // hidden.
        unionLayout.setVisibility(View.GONE);
        agreementCheckBox.setVisibility(View.GONE);
        payTypeGroup = (RadioGroup) payView.findViewById(R.id.pay_type_group);
        payButton = (Button) payView.findViewById(R.id.btn_pay);
        payAmountText = (TextView) payView.findViewById(R.id.tv_prepay_amount);
        payAmountLabel = (TextView) payView.findViewById(R.id.txt_prepay_amount);
        payAmountLabel.setText("充值金额:");
        payAmountText.setText("" + amount);
        switch (payType) {
            case 0:
                alipayRadio.setChecked(true);
                break;
            case 1:
                wechatRadio.setChecked(true);
                break;
            default:
                break;
        }
        payLayout.setOnClickListener(new WebCancelClickListener(this));
        alipayLayout.setOnClickListener(new SelectPayTypeOneListener(this));
        wechatLayout.setOnClickListener(new SelectPayTypeTwoListener(this));
        payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.show();
        // After show, the bottom-pinned window is stretched to full width with zero decor padding,
        // so the sheet spans the screen edge to edge.
        Window win = payDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        payDialog.setOnDismissListener(new PayDialogDismissListener(this));
    }

    private void requestPayment(String shopId) {
        RequestParams requestParams = new RequestParams();
        // Asks for a serial number with the fixed bizNo "01" and the page's shopId;
        // SequenceNoCallback receives the reply.
        requestParams.put("bizNo", "01");
        requestParams.put("shopId", shopId);
        PayApi payApi = new PayApi(new SequenceNoCallback(this));
        payApi.getSerialNo(requestParams);
    }

    public String mSequenceNo;
    Map<String, String> extras = new HashMap<>();
    cn.beecloud.a.a_2 paymentListener = new PayResultCallback(this);
    cn.beecloud.a.a_2 queryListener = new PayResultReceiver(this);


}
