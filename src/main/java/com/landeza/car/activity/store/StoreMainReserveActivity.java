/*
 * Android screen that collects a service reservation (phone, plate, mileage, shop, time slot,
 * service person, optional coupon, remark) and posts it with addReservation. initView reads the
 * launch extras and binds views, initData fills shopId, masterId, masterName, master and
 * mMemberCar from extras by mode and starts network loads, and initContent copies those fields
 * into the views and enables widgets by mode. Clicks go through onClickId; picker screens started
 * with startActivityForResult report back through onActivityResult, and a broadcast receiver can
 * also set the service person. Submit validates every field, guarded by canSubmit, before
 * submitReserve builds the request.
 */
package com.landeza.car.activity.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.model.MaintenanceAddActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.PayApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约订单
 *
 */

public class StoreMainReserveActivity extends BaseNoTitleStatusActivity   {

    EditText mobileEdit;
    TextView plateText, shopText, masterText, optionText;
    LinearLayout optionLayout;
    EditText remarkEdit;
    BottomButton submitButton;
    private View dialogView;
    private RelativeLayout cancelLayout;
    private RelativeLayout confirmLayout;
    private TextView dialogTitleText;
    EditText dialogEdit;
    TextView plateValueText;

    MemberCar mMemberCar;
    TextView maintTimeText;
    IndexInfo indexInfo;

    private LinearLayout plateLayout;
    VoucherPopupWindow couponPopup;
    Dialog dialog;

    EditText mileageEdit;
    private boolean masterSelected = false;// 用户是否手动选择了师傅
    private Master master;
    TextView timeText;
    private String shopId, shopName, masterName;
    String masterId;

    Vouchers vouchers;
    Vouchers.CouponDraw couponDraw;//选中的优惠券对象
    List<MasterWorkTime> masterWorkTimes = new ArrayList<>();
    /**
     * mode comes from the "mode" extra, default 3; values 1, 2 and 3 decide which extras initData
     * reads, which widgets initContent enables and which request code the time picker uses.
     */
    private int from = 0,mode;
    LinearLayout rootLayout;
    /**
     * One-based position in vouchers.couponDraw; 0 means no coupon, because submitReserve reads
     * couponDraw.get(couponIndex - 1) only when couponIndex is at least 1.
     */
    int couponIndex = 0;
    KeyWordPopup keyWordPopup;//选车牌的popup
    /**
     * Every validation failure in the submit branch sets this back to true; a request that reaches
     * submitReserve leaves it false within this class.
     */
    boolean canSubmit = true;//防止重复提交
    private String carId="";
    private String plate="";
    /**
     * Stays -1 when the "mileage" extra is absent; initContent shows it only when it is above 0
     * and a carId was passed in.
     */
    private int initialMileage = -1;//外界数据
    private View.OnClickListener clickListener = new ReserveDialogClickListener(this);
    Handler handler = new ReserveMessageHandler(this);

    @Override
    protected void initView() {
        // initData reads "mode" again with the same default, so both reads agree.
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 3);
        from = intent.getIntExtra("from", 0);
        carId=intent.getStringExtra("carId");
        plate=intent.getStringExtra("plate");
        initialMileage=intent.getIntExtra("mileage",-1);
        setContentView(R.layout.activity_reserve);
        maintTimeText = (TextView)findViewById(R.id.store_main_def_page_tip_text);
        // When indexInfo is passed, the tip text shows its maintenance time and is made clickable,
        // and nearby shops are requested from its part list.
        indexInfo = (IndexInfo) getIntent().getSerializableExtra("indexInfo");

        if(indexInfo!=null){
            maintTimeText.setText(indexInfo.maintTimeContent);
            maintTimeText.setOnClickListener(new SelectStoreClickListener(StoreMainReserveActivity.this));
            loadNearbyShops();
        }
        // Must run before initContent, which dereferences every view field set here.
        findViews();
        rootLayout = (LinearLayout) findViewById(R.id.reserve_main_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(StoreMainReserveActivity.this));
        initData();
        initTitleBar();
        initContent();
        NetUtils.logPoint("184-31");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.title_bar_left_img:// 返回按钮
                NetUtils.logPoint("166-1");//返回按钮返回
                onBackPressed();
                break;

            case R.id.reserve_mobile_4text:
                mobileEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mobileEdit.setFocusable(true);
                        mobileEdit.setFocusableInTouchMode(true);
                        mobileEdit.requestFocus();
                        mobileEdit.findFocus();
                        InputMethodManager inputManager = (InputMethodManager) mobileEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mobileEdit, 0);
                    }
                }, 500);
                break;

            case R.id.reserve_license_4text://车牌
                plateText.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        mileageEdit.setFocusableInTouchMode(false);//强制不获取焦点
                        mileageEdit.setFocusable(false);

                    }

                }, 500);
                break;
            case R.id.reserve_license_layout:
                // Both branches dismiss keyWordPopup when it exists, so the plate text does not
                // change the outcome.
                if (TextUtils.isEmpty(plateValueText.getText().toString().trim())) {
                    if (keyWordPopup != null){
                        keyWordPopup.dismiss();
                    }
                }else {
                    if (keyWordPopup != null){
                        keyWordPopup.dismiss();
                    }
                }
                break;

            case R.id.reserve_store_text:// 预约店铺
                shopText.postDelayed(new ClickButtonKTask(this), 500);

                break;
            case R.id.reserve_store_2text:
                // Request code 0 is not read back; onActivityResult switches on the result code
                // the child returns.
                Intent storeIntent = new Intent(StoreMainReserveActivity.this, MaintenanceAddActivity.class);
                startActivityForResult(storeIntent, 0);
                break;
            case R.id.reserve_date_2text_button:
                timeText.postDelayed(new ClickButtonMTask(this), 500);

                break;

            case R.id.reserve_date_text: {// 预约时间
                NetUtils.logPoint("166-3");
                // A time slot is only offered once a shop is chosen; the current slot is passed so
                // the picker can preselect it.
                if (TextUtils.isEmpty(shopText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请选择预约店铺", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activityContext, SelectDateActivity.class);

                String reserveTime = timeText.getText().toString().trim();
                if (!TextUtils.isEmpty(reserveTime))
                    intent.putExtra("reserveTime", reserveTime);
                // Mode 1 also needs a service person and uses request code 1; modes 2 and 3 use
                // code 5; any other mode starts no picker.
                if (mode == 1) {
                    if (!TextUtils.isEmpty(shopText.getText().toString()) && !TextUtils.isEmpty(masterText.getText().toString())) {
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("masterId", masterId);
                        startActivityForResult(intent, 1);

                    } else {
                        Toast.makeText(activityContext, "请选择服务人员！", Toast.LENGTH_SHORT).show();
                    }
                } else if (mode == 3) {
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("masterId", masterId);
                    startActivityForResult(intent, 5);
                } else if (mode == 2) {
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("masterId", masterId);
                    startActivityForResult(intent, 5);
                }

                break;
            }

            case R.id.reserve_service_text:// 预约服务
                masterText.postDelayed(new ClickButtonLTask(this), 500);
                break;

            case R.id.reserve_service_edit: {// 选择服务人员
                NetUtils.logPoint("166-2");
                // Needs both shop and time; the whole time text gets ":00" appended, so "D
                // 09:00-10:00" is sent as "D 09:00-10:00:00".
                if (TextUtils.isEmpty(shopText.getText().toString())) {
                    Toast.makeText(activityContext, "请选择预约店铺！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(timeText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请选择预约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activityContext, MainSaListActivity.class);
                intent.putExtra("time", timeText.getText().toString() + ":00");
                intent.putExtra("mode", mode);
                intent.putExtra("shopId", shopId);
                startActivityForResult(intent, 0);
                break;
            }

            case R.id.reserve_option_layout:
                optionText.postDelayed(new ClickButtonNTask(this), 500);

                break;

            case R.id.reserve_date_3text:// 优惠券
                NetUtils.logPoint("166-4");//优惠券
                if (TextUtils.isEmpty(shopText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请选择预约店铺", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(timeText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请选择预约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup opens only when coupons have loaded and at least one exists; it
                // receives the current couponIndex, and CouponPickerCallback takes the pick.
                if (vouchers != null && vouchers.couponDraw != null && vouchers.couponDraw.size() > 0) {
                    couponPopup = new VoucherPopupWindow((Activity) activityContext, new CouponPickerCallback(this), vouchers, couponIndex);
                    couponPopup.showAtLocation((View) findViewById(R.id.reserve_main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;

            case R.id.reserve_remark_2text_button:// 备注
                remarkEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            remarkEdit.setFocusable(true);
                            remarkEdit.setFocusableInTouchMode(true);
                            remarkEdit.requestFocus();
                            remarkEdit.findFocus();
                            InputMethodManager imm = (InputMethodManager) remarkEdit.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(remarkEdit, 0);
                            remarkEdit.setEnabled(true);

                    }
                }, 500);


                break;

            case R.id.reserve_submit:// 提交预约

                if (canSubmit) {
                    canSubmit = false;

                    NetUtils.logPoint("166-5");//预约提交
                    // Checks run in order: phone, mileage, shop, time, service person, remark; the
                    // first failure shows a toast and stops.
                    if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
                        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }

                    // The "km" suffix is stripped before parsing, so "12km" becomes "12" and
                    // parses to 12, while "1,200" fails the parse below.
                    String mileage = mileageEdit.getText().toString().trim().replace("km", "");//点击预约提交时需要上传服务器的里程数
                    if (TextUtils.isEmpty(mileage)){
                        Toast.makeText(getApplicationContext(), "里程不能为空", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }

                    int mileageValue;
                    try {
                        mileageValue = Integer.parseInt(mileage);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }
                    // Only exactly zero is rejected here.
                    if (mileageValue == 0){
                        Toast.makeText(getApplicationContext(), "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }

                    if (TextUtils.isEmpty(shopText.getText().toString())) {
                        Toast.makeText(this, "请选择预约店铺", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }
                    if (TextUtils.isEmpty(timeText.getText().toString())) {
                        Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }
                    if (TextUtils.isEmpty(masterText.getText().toString())) {
                        Toast.makeText(this, "请选择师傅或者SA", Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                        return;
                    }

                    // An empty remark passes; a non-empty one is rejected when
                    // SpanUtils.isBlankIgnoringSymbols reports it blank.
                    if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
                        if (SpanUtils.isBlankIgnoringSymbols(remarkEdit.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "备注请填写正确内容", Toast.LENGTH_SHORT).show();
                            canSubmit = true;
                            return;
                        }
                    }
                    submitReserve();
                }

                break;
        }

    }

    private void submitReserve() {
        RequestParams params = new RequestParams();
        // Expects time text as "<day> <start>-<end>"; "D 09:00-10:00" gives planDate "D 09:00:00"
        // and planEndDate "D 10:00:00". Text without a space, or without a hyphen after it, makes
        // times[1] or t[1] throw.
        String[] times = timeText.getText().toString().split(" ");
        String[] t = times[1].split("-");
        params.put("planDate", times[0] + " " + t[0] + ":00");
        params.put("entranceType", "1");
        params.put("planEndDate", times[0] + " " + t[1] + ":00");
        params.put("mobile", mobileEdit.getText().toString().trim());
        params.put("shopId", shopId);
        NetUtils.logPoint("19-3");
        params.put("masterId", masterId);
        // The bounds check keeps get(couponIndex - 1) in range: with three draws, couponIndex 2
        // sends the id at index 1, and 0 sends no coupon.
        if(vouchers!=null&&vouchers.couponDraw!=null&&vouchers.couponDraw.size()>=couponIndex&&couponIndex>=1){
            params.put("couponDrawId",vouchers.couponDraw.get(couponIndex-1).id);
        }
        params.put("remark",remarkEdit.getText().toString());
        // Sends the raw field text, including any "km" suffix, not the parsed value checked in
        // onClickId.
        params.put("mileage", mileageEdit.getText().toString());
        params.put("carId", carId);
        // ReserveSubmitCallback handles the reply; the loading view is shown before the request is
        // fired.
        CarInfoApi api = new CarInfoApi(new ReserveSubmitCallback(StoreMainReserveActivity.this));
        showLoading("请稍候");
        api.addReservation(params);
    }

    void showInputDialog(String title, String content, final String can) {
        // Each call inflates a fresh dialog and overwrites dialog, dialogView and the view fields,
        // so only the latest dialog is reachable from them.
        dialogView = View.inflate(this, R.layout.math_pop_play_fail, null);
        dialog = new Dialog(this, R.style.loadingDialog);
        dialog.setContentView(dialogView);
        dialog.show();

        cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.math_success_cancel_rel);
        confirmLayout = (RelativeLayout) dialogView.findViewById(R.id.math_success_confirm_rel);
        dialogEdit = (EditText) dialogView.findViewById(R.id.math_text_text);
        dialogTitleText = (TextView) dialogView.findViewById(R.id.math_fail_title_text);
        dialogTitleText.setText(title);
        // Preset text is applied only when non-empty, otherwise the layout's default text stays.
        if (!TextUtils.isEmpty(content)) {
            dialogEdit.setText(content);
        }
        cancelLayout.setOnClickListener(new DialogDismissClickListener(StoreMainReserveActivity.this));
        // The confirm listener receives can along with the activity; cancel gets
        // DialogDismissClickListener.
        confirmLayout.setOnClickListener(new MileageConfirmClickListener(StoreMainReserveActivity.this, can));

}

    final void updateMileage(String mileage) {
        mileageEdit.setText("" + mileage);
        // Text is set before parsing, so non-numeric input throws after the field has already
        // changed; mMemberCar must be non-null here.
        mMemberCar.setMileage(Integer.parseInt(mileage)); //修改会员车辆的里程
    }
    private void initTitleBar() {
        findViewById(R.id.title_bar_left_img).setOnClickListener(this);
        findViewById(R.id.title_bar_background).setBackgroundColor(getResources().getColor(R.color.blue));
        TextView view = (TextView)findViewById(R.id.title_bar_title);
        view.setText("预约订单");
    }

    final void initContent() {//预约页面的初始化
        // Mode 2 locks shop and service person; only mode 3 attaches a click listener to the shop
        // text, and mode 1 behaves like any other mode.
        if (mode == 2) {
            shopText.setEnabled(false);
            masterText.setEnabled(false);
            findViewById(R.id.reserve_sa_corner).setVisibility(View.INVISIBLE);

        } else if (mode == 3) {
            shopText.setOnClickListener(this);
            shopText.setEnabled(true);
            masterText.setEnabled(true);

        } else if (mode == 1) {
            shopText.setEnabled(true);
            masterText.setEnabled(true);

        } else {

            shopText.setEnabled(true);
            masterText.setEnabled(true);

        }
        if(App.currentUser != null && !TextUtils.isEmpty(App.currentUser.mobile)){
            mobileEdit.setText("" + App.currentUser.mobile.trim());
        }

        mileageEdit.setOnClickListener(this);
        // A member car fills plate and mileage and swaps plateText for plateLayout.
        if (mMemberCar != null) {
            plateText.setText(mMemberCar.getPlate());
            mileageEdit.setText("" + mMemberCar.getMileage());
            mileageEdit.setTextColor(getResources().getColor(R.color.text_gray2_color));
            plateLayout.setVisibility(View.VISIBLE);
            plateText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mMemberCar.getPlate())) {
                plateValueText.setText(mMemberCar.getPlate());
            }
        }
        // A carId from the intent takes priority; its plate and a positive initialMileage override
        // the member car values, e.g. mileage extra 0 keeps the car's mileage. Without it, carId
        // falls back to the member car's id.
        if(!TextUtils.isEmpty(carId)){//如果外面传进来了carId，直接设置到预约页面
            if (initialMileage > 0){
                mileageEdit.setText(""+initialMileage);
                mileageEdit.setTextColor(getResources().getColor(R.color.text_gray2_color));
            }
            if(!TextUtils.isEmpty(plate)){
                plateValueText.setText(plate);
            }
        }else if (mMemberCar != null){//没有传进来则看是否有爱车数据
            carId = mMemberCar.getCarId();
        }

        // A disabled view does not deliver clicks, so this listener stays idle unless plateLayout
        // is enabled again.
        plateLayout.setEnabled(false);
        plateValueText.setTextColor(getResources().getColor(R.color.text_gray_3_color));
        plateLayout.setOnClickListener(this);

        timeText.setOnClickListener(this);
        optionText.setOnClickListener(this);

        findViewById(R.id.reserve_mobile_4text).setOnClickListener(this);
        findViewById(R.id.reserve_license_4text).setOnClickListener(this);
        findViewById(R.id.reserve_licence_4text_button).setOnClickListener(this);
        findViewById(R.id.reserve_store_text).setOnClickListener(this);
        findViewById(R.id.reserve_service_text).setOnClickListener(this);
        findViewById(R.id.reserve_date_2text_button).setOnClickListener(this);
        optionLayout.setOnClickListener(this);
        findViewById(R.id.reserve_remark_2text_button).setOnClickListener(this);
        // In mode 2 the service text gets no listener, so the person cannot be changed.
        if (mode != 2) {
            masterText.setOnClickListener(this);
        }
        submitButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(shopName)) {
            shopText.setText(shopName);
        }
        // A Master from the "sa" extra overrides masterName and masterId; masterText is set even
        // when masterName is null.
        if (master != null && !TextUtils.isEmpty(master.name)) {
            masterName = master.name;
            masterId = master.id;
        }
        masterText.setText(masterName);


        // Added last so the setText calls above do not trigger the watcher.
        plateValueText.addTextChangedListener(new PlateTextWatcher(this));

    }

    private void findViews() {
        mobileEdit = (EditText) findViewById(R.id.reserve_mobile_4edit);
        plateText = (TextView) findViewById(R.id.reserve_license_4edit);
        shopText = (TextView) findViewById(R.id.reserve_store_2text);
        masterText = (TextView) findViewById(R.id.reserve_service_edit);
        timeText = (TextView) findViewById(R.id.reserve_date_text);
        optionText = (TextView) findViewById(R.id.reserve_date_3text);
        remarkEdit = (EditText) findViewById(R.id.reserve_remark_text);
        submitButton = (BottomButton) findViewById(R.id.reserve_submit);
        plateValueText = (TextView) findViewById(R.id.title_bar_left_text);
        plateLayout = (LinearLayout) findViewById(R.id.reserve_license_layout);

        optionLayout = (LinearLayout) findViewById(R.id.reserve_option_layout);
        mileageEdit = (EditText) findViewById(R.id.reserve_mileage_text);
    }

    private void initData() {
        // activityContext is set first; loadMasters casts it, so it must not run before this line.
        activityContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("mode", 3);
            Bundle data = intent.getExtras();
            if (data != null) {
                // Mode 1 reads shop and master extras plus "sa", whose id overrides masterId, and
                // the member car; mode 2 reads only shop and master; mode 3 reads only the member
                // car.
                switch (mode) {
                    case 1:
                        masterId = data.getString("masterId");
                        masterName = data.getString("masterName");
                        shopName = data.getString("shopName");
                        shopId = data.getString("shopId");
                        master = (Master) data.getSerializable("sa");
                        if (master != null){
                            masterId = master.id;
                        }
                        mMemberCar = (MemberCar) data.getSerializable("memberCar");
                        break;
                    case 2:
                        masterId = data.getString("masterId");
                        masterName = data.getString("masterName");
                        shopName = data.getString("shopName");
                        shopId = data.getString("shopId");
                        break;
                    case 3:
                        mMemberCar = (MemberCar) intent.getSerializableExtra("memberCar");
                        break;
                }
            }
        }

            // With no car passed, an empty local list triggers a fetch; otherwise the default car
            // is chosen from the local list.
            if (mMemberCar == null){
                //为了显示车牌
                List<MemberCar> temp = MemberCarHelper.getMemberCarList();
                if (temp == null || temp.size() == 0){
                    loadMemberCarList();//本地没有车辆数据时才去加载车辆列表
                }else {
                    selectDefaultCar(MemberCarHelper.getMemberCarList());
                }
            }
        // Modes 1 and 2 arrive with a shopId, so coupons and appointment info can be loaded
        // immediately.
        if (mode == 1 || mode == 2){
            loadMasters();
            loadMemberCarInfo();
        }

        // Paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity.store.StoreReserveActivity");
        registerReceiver(receiver, filter);

    }

    //加载优惠劵信息，需要传入shopId
    private void loadMasters() {
        // Requests shop coupons for shopId; VouchersCallback receives the reply.
        CarInfoApi api = new CarInfoApi(new VouchersCallback(StoreMainReserveActivity.this));
        ((BaseNoTitleStatusActivity) activityContext).showLoading("请稍后");
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        api.queryMemberShopCoupons(params);
    }


    // 按店铺、师傅和当前用户请求预约信息
    private void loadMemberCarInfo(){
        // Sends nothing without a logged-in user with a memberId; masterId may be empty at this
        // point.
        ShopApi api = new ShopApi(new WorkTimeCallback2(StoreMainReserveActivity.this));
        RequestParams params = new RequestParams();
        if(App.currentUser != null && App.currentUser.memberId != null) {
            params.put("shopId",shopId);
            params.put("masterId",masterId);
            params.put("memberId",App.currentUser.memberId);//当前用户memberId
            api.getAppointment(params);
        }
    }

    final void loadMemberCarList() {
        QuestionApi api = new QuestionApi(new CarListCallback(StoreMainReserveActivity.this));
        // The loading view is shown only when a request actually goes out.
        if (App.currentUser != null && App.currentUser.memberId != null) {
            RequestParams params = new RequestParams();
            params.put("memberId", App.currentUser.memberId);
            api.listCars(params);
            showLoading("请稍候");
        }
    }

    /**
     * @param data  用来加载默认的车辆
     */
    void selectDefaultCar(List<MemberCar> data) {
        // The last car with isDefault 1 wins; when none is default mMemberCar is left unchanged,
        // and a null list throws.
        for (MemberCar car : data) {
            if (car.getIsDefault() == 1) {
                mMemberCar = car;
            }
        }
    }

    private void loadShopDetail(String shopId) {
        RequestParams params = new RequestParams();
        params.put("shopId", shopId);
        ShopApi api = new ShopApi(new MasterCallback(
                StoreMainReserveActivity.this));
        // MasterCallback receives the reservation date reply for the given shop.
        api.getRandomReservationDate(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logHttp("1");
        // Dispatch is on resultCode, not requestCode, so any child returning 1, 2 or 10 is handled
        // the same way.
        switch (resultCode) {
            case 1:
                String time = data.getStringExtra("time");
                if (data != null && !TextUtils.isEmpty(time)) {
                    timeText.setText(time);
                    // In mode 3 a new time clears the previous service person; a masterId returned
                    // with the time then sets it again.
                    if (mode == 3) {
                        masterText.setText("");
                        master = null;
                        masterId = "";
                        masterName = "";
                    }
                    final String masterId = data.getStringExtra("masterId");
                    final String serviceName = data.getStringExtra("masterName");

                    if (!TextUtils.isEmpty(masterId)) {
                        this.masterId = masterId;
                        this.masterName = serviceName;
                        masterText.setText(serviceName);
                    }
                }
                break;

            case 2:
                Logger.logHttp("2");
                if (data != null) {
                    Logger.logHttp("3");
                    // Recorded for searchMaster, which reports it as expand2; only the text and
                    // masterId change here, not masterName.
                    masterSelected = true;
                    if (!TextUtils.isEmpty(data.getStringExtra("masterName"))) {
                        Logger.logHttp("4");
                        masterText.setText((data.getStringExtra("masterName")));
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("masterId"))) {
                        Logger.logHttp("5");
                        masterId = data.getStringExtra("masterId");
                    }
                }
                break;

            case 10:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Result 10 carries a StoreList under "data"; coupons and appointment info are
                    // reloaded for the new shop, time and service person are cleared, and a
                    // reservation date is requested.
                    StoreList storeList = (StoreList) bundle.getSerializable("data");
                    shopName = storeList.name;
                    shopId = storeList.id;
                    loadMemberCarInfo();
                    loadMasters();
                    shopText.setText(shopName);
                    timeText.setText("");
                    masterText.setText("");
                    masterId = "";
                    masterName = "";

                    loadShopDetail(shopId);
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initData.
        unregisterReceiver(receiver);
    }



    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            // Only status 5 is handled; a missing "sa" Master returns without changing anything.
            int status = bundle.getInt("status");
            switch (status) {

                case 5:
                    Master master = (Master) bundle.getSerializable("sa");
                    if(master != null){
                        masterId = master.id;
                    }else {
                        return;
                    }

                    masterName = master.name;
                    masterText.setText(masterName);
                    // Marks the person as chosen, as onActivityResult does for result 2.
                    masterSelected = true;
                    break;
            }
        }
    };
    /**
     * 保存预约搜索师傅log
     */
    final void searchMaster(String key) {
        ShopApi api = new ShopApi(new LogCallback(this));
        RequestParams params = new RequestParams();

        // Nothing is logged without a current user; expand1 carries the login state and expand2 is
        // "1" or "0" from masterSelected.
        if(App.currentUser != null){
            params.put("operationMember",App.currentUser.memberId);
            params.put("key", key);
            params.put("expand1",""+Constant.loginState);

            if(masterSelected){
                params.put("expand2","1");
            }else {
                params.put("expand2","0");
            }

            // expand3 is added only for login states 1, 2, 4, 6 and 8, and only when
            // App.defaultText is non-empty.
            if(Constant.loginState == 1 || Constant.loginState == 2 || Constant.loginState == 4 || Constant.loginState == 6 || Constant.loginState == 8 ){
                if(!TextUtils.isEmpty(App.defaultText)){
                    params.put("expand3",App.defaultText);
                }
            }
            api.uploadBizLog(params);
        }

    }



    private void loadNearbyShops() {
        RequestParams params = new RequestParams();
        params.put("lng", String.valueOf(Constant.longitude));
        params.put("lat", String.valueOf(Constant.latitude));
        StringBuilder sb = new StringBuilder();
        // Joins part ids with commas and trims the last one: ids 3 and 7 give "3,7,", then "3,7";
        // no parts give "".
        for (MainNextParts pins : indexInfo.nextParts) {
            sb.append(pins.id);
            sb.append(",");
        }
        if (sb.toString().length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        params.put("partIds", sb.toString());
        // City comes from the selected key value's name first, then Shenzhen when cityCode is
        // empty, then cityCode.
        if (Constant.selectedKeyValue != null) {
            params.put("city", Constant.selectedKeyValue.name);

        } else if (TextUtils.isEmpty(Constant.cityCode)) {
            // 没有城市信息时默认深圳
            params.put("city", "深圳市");

        } else {
            params.put("city", Constant.cityCode);
        }

        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.memberId);
        }
        // ExistCheckCallback receives the reply to getPayTitle.
        PayApi api = new PayApi(new ExistCheckCallback(this));
        api.getPayTitle(params);
    }
}
