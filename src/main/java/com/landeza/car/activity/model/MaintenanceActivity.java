/*
 * Booking form for a maintenance appointment. initView binds the form, registers refreshReceiver
 * for the "com.landeza.car.maintenance" broadcast and prefills the fields. It then starts two
 * requests: the next maintenance parts for the default member car, and the last maintenance data.
 * Choosing a shop comes back through onActivityResult, which builds a ShopInfo, clears the master
 * and loads that shop's coupons; the master screen can only open once a shop exists. submitBooking
 * checks the mobile number, shop and master in that order before posting the reservation with
 * AppointmentCallback.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.LastData;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.NextParts;
import com.landeza.car.entitys.ShopInfo;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.entitys.Vouchers.CouponDraw;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceActivity extends BaseActivity {//预约信息界面

    private View rootView;
    private ImageView logoView;
    private EditText mobileEdit;
    private EditText mileageEdit;
    TextView timeView;
    private TextView shopView;
    private TextView masterView;

    TextView remarkView;
    TextView priceView;
    TextView partsView;
    private TextView shopNameView;

    LinearLayout couponLayout;
    TextView popupButton;
    WheelPopupWindow servicePopup;
    TextView titleView;
    ImageView backButton;
    Dialog dialog;
    WheelDatePicker wheelDatePicker;
    private View wheelContainer;

    // 选择的门店
    private ShopInfo selectedShop;
    // 门店的优惠券
    Vouchers vouchers;
    //选择的技师信息
    MasterInfo selectedMaster;
    LastData lastData;
    //选择的下次保养项目
    List<NextParts> selectedParts;

    /**
     * Index into vouchers.couponDraw that submitBooking uses. The default of 0 picks the first
     * coupon when the shop has any.
     */
    int selectedCouponIndex = 0;

    @Override
    protected void initView() {
        rootView = View.inflate(this, R.layout.f_apptime, null);

        setContentView(rootView);
        // A master can arrive with the launching intent, so fillDefaults can show it at once;
        // selectedShop has no such path and starts out null.
        selectedMaster = (MasterInfo) getIntent().getSerializableExtra("masterinfo");
        mContext = this;
        mobileEdit = (EditText) findViewById(R.id.mobile);
        mileageEdit = (EditText) findViewById(R.id.mileage);
        timeView = (TextView) findViewById(R.id.time);
        shopView = (TextView) findViewById(R.id.hospital);
        shopNameView = (TextView) findViewById(R.id.hospital_name);
        masterView = (TextView) findViewById(R.id.master_name);
        remarkView = (TextView) findViewById(R.id.remark);
        priceView = (TextView) findViewById(R.id.price);
        partsView = (TextView) findViewById(R.id.repair_list);
        couponLayout = (LinearLayout) findViewById(R.id.cold_service_layout);
        popupButton = (TextView) findViewById(R.id.cold_service);
        logoView = (ImageView) findViewById(R.id.logo);

        // 绑定事件
        popupButton.setOnClickListener(this);
        shopView.setOnClickListener(this);
        findViewById(R.id.master).setOnClickListener(this);
        timeView.setOnClickListener(this);

        // 注册接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.maintenance");
        // Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay together.
        registerReceiver(refreshReceiver, filter);

        // Runs before the "cardata" mileage below is applied, so a car passed in the intent
        // overrides the profile's default mileage.
        fillDefaults();
        initTitleBar();

        loadCarInfo();
        loadServiceTypes();
        // handler and refreshReceiver are field initializers, so both already exist when initView
        // uses them.
        servicePopup = new WheelPopupWindow(this, handler, 2);

        MainPageData data = (MainPageData) getIntent().getSerializableExtra("cardata");
        if (null != data && null != data.car) {
            mileageEdit.setText(data.car.mileage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    private void loadCarInfo() {
        // With no default car no parts request is made, selectedParts stays null, and
        // partNamesText returns an empty string.
        MemberCar car = MemberCarHelper.getDefaultMemberCar();
        if (car != null) {
            RequestParams params = new RequestParams();
            params.put("carId", car.getCarId());
            CarInfoApi api = new CarInfoApi(new MaintenanceNextPartsCallback(this));
            api.queryMaintenanceParts(params);
        }
    }

    final void fillDefaults() {
        UserInfo userInfo = App.userInfo;
        //里程
        if (TextUtils.isEmpty(mileageEdit.getText().toString().trim()) && userInfo != null &&
                userInfo.cars.size() > 0 &&
                !TextUtils.isEmpty(userInfo.cars.get(0).mileage)) {
            mileageEdit.setText(userInfo.cars.get(0).mileage);
        }
        //电话
        if (TextUtils.isEmpty(mobileEdit.getText().toString().trim()) && App.currentUser != null &&
                !TextUtils.isEmpty(App.currentUser.mobile)) {
            mobileEdit.setText(App.currentUser.mobile);
        }
        //预约时间

        if (TextUtils.isEmpty(timeView.getText().toString().trim())) {
            Long time = System.currentTimeMillis();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String hour = ft.format(time);
            if (!TextUtils.isEmpty(hour)) {
                timeView.setText(hour);
            }
        }
        //门店
        if (selectedShop != null) {
            shopNameView.setText(selectedShop.name);
            shopNameView.setVisibility(View.VISIBLE);
            shopView.setText(selectedShop.address.address);
        }
        //技师
        if (selectedMaster != null) {
            masterView.setText(selectedMaster.name);
            ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(selectedMaster.logo), logoView, ImageLoaderHelper
                    .getRoundedDisplayOptions(R.drawable.default_header_blue_circle));
        } else {
            masterView.setText("");
            logoView.setImageResource(R.drawable.default_header_blue_circle);
        }
    }

    private void initTitleBar() {

        titleView = (TextView) findViewById(R.id.top_bar_title);
        backButton = (ImageView) findViewById(R.id.top_bar_back);
        backButton.setOnClickListener(this);
        titleView.setText("预约服务");
        TextView submitButton = (TextView) findViewById(R.id.top_bar_menu_item2);
        View window = findViewById(R.id.top_bar);
        window.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        submitButton.setText("马上预约");
        submitButton.setOnClickListener(new MaintenanceSubmitClickListener(this));
    }

    BroadcastReceiver refreshReceiver = new MasterReceiver(this);

    Handler handler = new MaintenanceHandler(this);

    @Override
    public void onClickId(int viewId) {
        // A single Intent is created for every case, but only the shop and master branches use it.
        Intent intent = new Intent();
        switch (viewId) {
            case R.id.top_bar_back:
                NetUtils.logPointPair(114, 1);
                onBackPressed();
                break;
            case R.id.time:
                showWheelDialog();
                break;
            case R.id.hospital:
                NetUtils.logPoint("19-1");
                NetUtils.logPointPair(114, 3);
                intent.setClass(this, MaintenanceAddActivity.class);
                // Request code 10 is for the shop screen. onActivityResult switches on resultCode
                // rather than requestCode, so the shop screen must return result code 10.
                startActivityForResult(intent, 10);
                break;
            case R.id.master:
                //没有选择店铺的时候的点击提示
                if (selectedShop == null) {
                    Toast.makeText(this, "请选择预约地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                NetUtils.logPoint("19-2");
                NetUtils.logPoint("114-4");
                intent.setClass(this, MasterActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("shopinfo", selectedShop);
                intent.putExtras(b);
                // Passes the currently shown appointment time under "time".
                intent.putExtra("time", timeView.getText().toString().trim());
                startActivityForResult(intent, 20);
                break;
            case R.id.cold_service:
                servicePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NetUtils.logPoint("19-4");
    }

    /**
     * 拼接保养项目的字符串
     *
     * @return item1，item2,......
     */
    final String partNamesText() {
        // Builds the text with a trailing comma and skips empty names. For example, parts "oil"
        // and "filter" give "oil,filter,". A null or empty list gives "".
        String text = "";
        if (selectedParts == null) {
            text = "";
        } else if (selectedParts.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (NextParts parts : selectedParts) {
                if (!TextUtils.isEmpty(parts.partName)) {
                    sb.append(parts.partName);
                    sb.append(",");
                }
            }
            text = sb.toString();
        }
        return text;
    }

    /**
     * 上个界面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 10 is ignored here, including one returned from the master
        // screen opened with request code 20.
        switch (resultCode) {
            case 10:
                if (data != null) {
                    // 门店页（MaintenanceAddActivity）回传的是 StoreList
                    StoreList store = (StoreList) data.getSerializableExtra("data");
                    selectedShop = new ShopInfo();
                    selectedShop.id = store.id;
                    selectedShop.name = store.name;
                    selectedShop.address = new ShopInfo.Address();
                    selectedShop.address.address = store.address;
                    // The earlier master was chosen for the previous shop, so it is cleared, and
                    // fillDefaults then resets the master display.
                    selectedMaster = null;
                    fillDefaults();
                    //拉取门店的优惠券
                    loadShopDetail();
                }

                break;

            default:
                break;
        }
    }

    private void loadServiceTypes() {
        RequestParams params = new RequestParams();
        params.put("typeId", "1");
        CarInfoApi api = new CarInfoApi(new LastDataCallback(this));
        api.managerGetLastMaintenance(params);
    }

    private void loadShopDetail() {
        RequestParams params = new RequestParams();
        // Needs selectedShop to be set; it is called only right after the shop is built.
        params.put("shopId", selectedShop.id);

        CarInfoApi api = new CarInfoApi(new VouchersCallback(this));
        api.queryMemberShopCoupons(params);
    }

    boolean canSubmit = true;

    /**
     * The same list is cleared and refilled on each call, so anyone holding this reference sees
     * the newest names.
     */
    List<String> couponNames = new ArrayList<String>();

    List<String> buildCouponNames(List<CouponDraw> draws) {
        if (couponNames.size() > 0) {
            couponNames.clear();
        }
        // Each draw adds exactly one entry, even an empty one when salePerson is null, so position
        // i here matches vouchers.couponDraw position i used by selectedCouponIndex. A shop "X"
        // with a price of 50 gives "X50元代金券".
        for (CouponDraw draw : draws) {
            StringBuilder sb = new StringBuilder();
            if (draw.salePerson != null) {
                if (draw.salePerson.shop != null) {
                    sb.append(draw.salePerson.shop.name);
                }
                if (draw.coupon != null) {
                    sb.append(draw.coupon.price + "元代金券");
                }
            }
            couponNames.add(sb.toString());
        }
        return couponNames;
    }

    private void showWheelDialog() {

        // A new dialog and date picker are created each time the time field is tapped.
        dialog = new Dialog(this, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.date_wheel);
        dialog.show();
        wheelContainer = dialog.findViewById(R.id.wheelContainer);
        wheelDatePicker = new WheelDatePicker(wheelContainer);
        wheelDatePicker.setPickerType(1);
        RelativeLayout btn_complete = (RelativeLayout) dialog.findViewById(R.id.select_submit);
        RelativeLayout btn_cancle = (RelativeLayout) dialog.findViewById(R.id.select_cancel);
        // 滚轮选择确定
        btn_complete.setOnClickListener(new MaintenanceSelectClickListener(this));
        btn_cancle.setOnClickListener(new DismissClickListener(this));

    }

    /**
     * 提交保养预约
     */
    final void submitBooking() {
        RequestParams params = new RequestParams();
        // On each failed check canSubmit is set back to true, so the submit button can be pressed
        // again.
        String mobile = mobileEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {//手机号为空
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            canSubmit = true;
            return;
        }
        params.put("maintenance.mobile", mobile);
        // Turns the minute-precision time into seconds, so "09:30" is sent as "09:30:00".
        params.put("maintenance.planDate", timeView.getText().toString().trim() + ":00");
        if (selectedShop == null) {//未选择店铺
            Toast.makeText(this, "请选择预约地址", Toast.LENGTH_SHORT).show();
            canSubmit = true;
            return;
        } else {
            params.put("maintenance.shop.id", selectedShop.id);
        }
        if (selectedMaster == null) {//未选择技师
            Toast.makeText(this, "请选择师傅", Toast.LENGTH_SHORT).show();
            canSubmit = true;
            return;
        } else {
            // 统计提交行为
            NetUtils.logPoint("19-3");
            params.put("maintenance.engineer.id", selectedMaster.id);
            // A coupon is attached only when the shop's vouchers have loaded with rowNum above 0
            // and the draw at selectedCouponIndex has an id. That index must lie within
            // couponDraw.
            if (vouchers != null && vouchers.rowNum > 0) {
                CouponDraw draw = vouchers.couponDraw.get(selectedCouponIndex);
                if (draw != null && !TextUtils.isEmpty(draw.id)) {
                    CouponDraw coupondraw = vouchers.couponDraw.get(selectedCouponIndex);
                    params.put("maintenance.couponDraw.id", coupondraw.id);
                }
            }
        }
        // Remark and mileage are sent only when they are not blank.
        if (!TextUtils.isEmpty(remarkView.getText().toString().trim())) {
            params.put("maintenance.remark", remarkView.getText().toString().trim());

        }
        if (!TextUtils.isEmpty(mileageEdit.getText().toString().trim())) {
            params.put("maintenance.mileage", mileageEdit.getText().toString().trim());

        }
        params.put("maintenance.type", "1");
        params.put("maintenance.status", "1");

        CarInfoApi api = new CarInfoApi(new AppointmentCallback(this));

        // AppointmentCallback handles the reply; canSubmit is not touched on this path.
        api.addReservation(params);
        NetUtils.logPoint("114-5");
    }

    final void backToMain() {
        // 回到主界面，并通知其切换到“我的”页签
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        Intent updateIntent = new Intent();
        updateIntent.setAction("netcat.android.cloudshop.main");
        updateIntent.putExtra("TAG", "TAG_MINE");
        sendBroadcast(updateIntent);
    }

}
