/*
 * Lets the user enter a licence plate as a province prefix plus a six- or seven-character number,
 * then passes the combined plate to CarBandPActivity in ADD_CAR mode. On start it either asks the
 * member API for the plate rule of the already known province and city, or starts a location
 * lookup first. It also registers a receiver for the com.landeza.car.AddCarPlate action, which
 * onDestroy unregisters. Tapping the province or the number area opens a popup keyboard at the
 * bottom of the window, anchored on the marker image.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

/**
 * 添加车牌
 */

public class AddCarPlateActivity extends BaseActivity {

    TextView provinceText;
    TextView plateNumberText;
    Context mContext;
    BroadcastReceiver carPlateReceiver = new PlateFinishReceiver(this);
    /**
     * Value of the "to" extra, forwarded unchanged to the brand screen.
     */
    private String target;
    private KeyWordPopup provincePopup;
    private ImageView anchorView;
    Handler handler = new PlateHandler2(this);
    KeyWordFirstPopup provinceListPopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_car_plate);
        NetUtils.logPoint("184-59");
        bindViews();
        initTitleBar();
        initData();

    }

    private void bindViews() {
        // 车牌号输入区域
        findViewById(R.id.layout_car_plate_input).setOnClickListener(this);
        // 省
        provinceText = (TextView) findViewById(R.id.tv_car_plate_province);
        // 车牌
        plateNumberText = (TextView) findViewById(R.id.tv_car_plate_number);
        // 完成
        findViewById(R.id.btn_bottom_action).setOnClickListener(this);

        // Both keyboard popups are shown at the bottom of the window relative to this view.
        anchorView = (ImageView) findViewById(R.id.iv_marker);

        // 设置省点击事件
        provinceText.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initData() {
        mContext = this;

        target = getIntent().getStringExtra("to");

        // mProvince and mCity are not declared in this class. When both are non-empty the plate
        // rule is requested at once; otherwise location is started first with a callback bound to
        // this activity.
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
            requestCityPlateRule(mProvince, mCity);
        } else {
            startLocation(new ProvinceCityCallback2(this));
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.landeza.car.AddCarPlate");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(carPlateReceiver, mFilter);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.main_top_title_bar).setBackgroundColor(getResources().getColor(R.color.main_color_gray_e5je));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的车辆");
    }

    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                NetUtils.logPoint("127-1");
                onBackPressed();
                break;
            case R.id.btn_bottom_action:
                NetUtils.logPoint("127-2");
                String plateProvince = provinceText.getText().toString();
                String plateNumber = plateNumberText.getText().toString();
                // Either part being empty ends the flow with the same toast as a wrong length.
                if (TextUtils.isEmpty(plateProvince) || TextUtils.isEmpty(plateNumber)) {
                    Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                } else {
                    // Only 6 or 7 characters pass. A hyphen goes after the first character, so
                    // province "X" with number "A12345" becomes "XA-12345".
                    if ((plateNumber.length() == 6) || (plateNumber.length() == 7)) {
                        String newNumber = plateNumber.substring(0, 1) + "-" + plateNumber.substring(1, plateNumber.length());
                        String plateNoFull = plateProvince + newNumber;
                        Intent carBrand = new Intent(AddCarPlateActivity.this, CarBandPActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("car.plateNo", plateNoFull);
                        // ADD_CAR is the mode under which the brand screen's goNext opens
                        // AddCarCompleteActivity.
                        bundle.putString("mode", "ADD_CAR");
                        bundle.putString("to", target);
                        carBrand.putExtras(bundle);
                        startActivity(carBrand);
                    } else {
                        Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_car_plate_input:
                // Any open keyboard popup is dismissed before a new one replaces the reference, so
                // only one stays on screen.
                if (provincePopup != null) {
                    provincePopup.dismiss();
                }
                showKeyWordPopup(1);
                break;
            case R.id.tv_car_plate_province:
                if (provinceListPopup != null) {
                    provinceListPopup.dismiss();
                }
                showProvincePopup();
                break;
        }
    }

    /**
     * 显示省列表选择框
     */
    private void showProvincePopup() {
        provinceListPopup = new KeyWordFirstPopup(this, new PlateInputCallback3(this));
        provinceListPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    void requestCityPlateRule(String province, String city) {
        // Drops the last character whenever the name contains 省 anywhere. That removes the suffix
        // when it ends the name, so "X省" is sent as "X" together with the city.
        if (province.contains("省")) {
            province = province.substring(0, province.length() - 1);
        }
        MemberApi memberApi = new MemberApi(new PlateNoCallback3(this));
        RequestParams params = new RequestParams();
        params.put("province",province);
        params.put("city",city);
        memberApi.getPlateNo(params);
    }

    /**
     * keyWord is passed straight to KeyWordPopup. The number area opens it with 1.
     */
    public void showKeyWordPopup(int keyWord) {
        provincePopup = new KeyWordPopup(this, new PlateKeyboardListener(this), keyWord);
        provincePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(carPlateReceiver);
    }

}
