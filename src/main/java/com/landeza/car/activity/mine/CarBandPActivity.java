/*
 * Lets the user pick a car brand, series and model, then either continues the add-car flow or
 * submits the change. initView adds this activity to App.activityStack and the static instance
 * field, builds the brand list and sidebar, requests brands from AccountApi, reads the mode and
 * car extras, and registers a receiver for com.landeza.car.CarBandP. onBrandsLoaded expects the
 * brands field to be filled before it runs, then sorts and displays the list. showSeriesPopup,
 * showModelPopup, goNext, showModifyFailed and onModifySuccess are not private, so the listener
 * and callback objects built here with this activity can reach them. The mode string decides what
 * goNext does and whether the model picker opens by itself.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.StartStopCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CarBandPActivity extends BaseActivity {

    ListView brandListView;
    CarSeriesPopupWindow seriesPopup;
    BrandPopWin modelPopup;
    private BrandManager brandManager;
    /**
     * 品牌排序比较器
     */
    private CarBandComparator pinyinComparator;
    private SideBar sideBar;
    /**
     * 侧边栏选中字母提示
     */
    private TextView letterHint;
    private TextView headerText;

    String carId;
    CarBrandSectionAdapter brandAdapter;
    String plateNo = "";
    String seriesId = "";
    String modelId = "";
    String seriesName = "";
    String modelName = "";
    /**
     * Set to 2 only in EDIT_CAR_MODEL mode, otherwise it stays -1.
     */
    int editMode = -1;

    String target;
    /**
     * Read from the isToReserve extra, false when absent.
     */
    private boolean toReserve = false;
    Handler handler = new CarBandHandler(this);
    BroadcastReceiver carReceiver = new CarBandFinishReceiver(this);
    /**
     * One shared start/stop callback is handed to both the series popup and the model popup.
     */
    private StartStopCallback selectListener = new CarBandDialogCallback(this);

    List<CarBrand> brands;

    String mode;
    public static Activity instance;

    @Override
    protected void initView() {
        setContentView(R.layout.actitity_car_brand);
        findViewById(R.id.window_bg_tran).setOnClickListener(this);
        NetUtils.logPoint("184-60");
        // Added here and removed in onDestroy, so the stack holds this screen only while it is
        // alive.
        App.activityStack.add(CarBandPActivity.this);
        instance=CarBandPActivity.this;
        mContext = this;
        initBrandList();
        // The letter header starts hidden.
        headerText.setVisibility(View.INVISIBLE);
        loadBrands();
        // readIntentExtras must run before initTitleBar, whose title depends on mode.
        readIntentExtras();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landeza.car.CarBandP");
        registerReceiver(carReceiver, intentFilter);
        initTitleBar();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.main_top_title_bar).setBackgroundColor(getResources().getColor(R.color.main_color_gray_e5je));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Only ADD_CAR gets the new-car title. Every other mode, including a missing one, gets the
        // edit title.
        if ("ADD_CAR".equals(mode)) {
            tvTitle.setText("新增车辆");
        } else {
            tvTitle.setText("修改车辆");
        }
    }

    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getString("mode");
            if (mode.equals("EDIT_CAR_MODEL")) {
                editMode = 2;
            }
            plateNo = bundle.getString("car.plateNo");
            toReserve = bundle.getBoolean("isToReserve", false);
            carId = bundle.getString("car.id");
            target = bundle.getString("to");
            seriesId = bundle.getString("car.seryId");
            seriesName = bundle.getString("car.sery");
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_back:
            case R.id.window_bg_tran:
                NetUtils.logPoint("158-1");
                Logger.logHttp("mode = " + mode);
                // In EDIT_CAR_MODEL the model popup is dismissed and the screen finishes directly,
                // bypassing onBackPressed. Other modes use the normal back handling.
                if ("EDIT_CAR_MODEL".equals(mode)) {
                    if (modelPopup != null) {
                        modelPopup.dismiss();
                    }
                    finish();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration and stack entry from initView, and dismisses any popup
        // still showing so its window does not outlive the activity.
        unregisterReceiver(carReceiver);
        App.activityStack.remove(this);
        if (seriesPopup != null) {
            seriesPopup.dismiss();
        }
        if (modelPopup != null) {
            modelPopup.dismiss();
        }
    }
    /**
     * 初始化车品牌列表视图
     */
    private void initBrandList() {
        brandManager = BrandManager.getInstance();

        pinyinComparator = new CarBandComparator();

        headerText = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterHint = (TextView)findViewById(R.id.friend_letter_hint);
        // The sidebar shows the touched letter in this hint view.
        sideBar.setTextView(letterHint);
        headerText.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new CarBandLetterSelectListener(this));
        brandListView = (ListView) findViewById(R.id.car_list);
        brandListView.setOnItemClickListener(new CarBandBrandClickListener(this));
    }

    /**
     * 显示品牌系列框
     * @param brandId
     */
    final void showSeriesPopup(String brandId) {
        View parent = findViewById(R.id.car_brand_main_layout);

        // The series popup is shown against the right edge of the main layout, and its selection
        // listener also receives that layout.
        seriesPopup = new CarSeriesPopupWindow(this, brandId, new CarBandSeriesSelectListener(this, parent), selectListener);
        seriesPopup.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * 显示车型框
     * @param seriesId
     */
    void showModelPopup(String seriesId, String seriesName) {
        View parent = findViewById(R.id.main_top_title_bar);
        modelPopup = new BrandPopWin(this, seriesId, new CarBandModelSelectListener(this, seriesName, seriesId), seriesName, selectListener);
        // In EDIT_CAR_MODEL the popup gets no background and outside touches are turned off, and
        // the brand list and sidebar are hidden behind it.
        if ("EDIT_CAR_MODEL".equals(mode)) {
            modelPopup.setBackgroundDrawable(null);
            modelPopup.setOutsideTouchable(false);
            brandListView.setVisibility(View.INVISIBLE);
            sideBar.setVisibility(View.INVISIBLE);
        }
        modelPopup.showAsDropDown(parent);
    }

    /**
     * 已选车牌号和车型id,跳转到下一步
     */
    final void goNext() {
        Bundle bundle = new Bundle();
        // ADD_CAR hands the series id (as car.category.id), plate, model id and target to
        // AddCarCompleteActivity. EDIT_CAR and RESERVE submit directly, and EDIT_CAR_MODEL does
        // nothing here. mode must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (mode) {
            case "ADD_CAR":
                Intent carPlate = new Intent(CarBandPActivity.this, AddCarCompleteActivity.class);
                bundle.putString("car.category.id", seriesId);
                bundle.putString("car.plateNo", plateNo);
                bundle.putString("car.model.id", modelId);
                bundle.putString("to", target);
                carPlate.putExtras(bundle);
                startActivity(carPlate);
                break;
            case "EDIT_CAR":
                submitCarBind();
                break;
            case "RESERVE":
                submitCarBind();
                break;
            case "EDIT_CAR_MODEL":
                break;
        }
    }

    /**
     * 提交车辆信息
     */
    private void submitCarBind() {
        MemberApi memberApi = new MemberApi(new CarBandPlateCheckCallback(this));
        RequestParams params = new RequestParams();
        // Only non-empty values are sent. TextUtils.isEmpty treats null as empty, so an unset
        // carId, modelId or seriesId is left out of the request.
        if (!TextUtils.isEmpty(carId)) {
            params.put("car.id", carId);
        }
        if (!TextUtils.isEmpty(modelId)) {
            params.put("car.model.id", modelId);
        }
        if (!TextUtils.isEmpty(seriesId)) {
            params.put("car.category.id", seriesId);
        }

        memberApi.updateCategory(params);
        // The loading dialog is shown after the request has been started.
        showLoadingDialog("请稍后");
    }

    /**
     * 显示修改失败提示
     */
    final void showModifyFailed() {
        Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 修改成功
     */
    final void onModifySuccess() {
        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
        // 更新车辆
        Intent updateBroadcast = new Intent("com.landeza.car.MyCarDetail");
        Bundle bundle = new Bundle();
        bundle.putString("car.category.id", seriesId);
        bundle.putString("car.model.id", modelId);
        bundle.putString("car.category.name", seriesName); // 车系
        bundle.putString("car.model.name", modelName);
        updateBroadcast.putExtras(bundle);
        sendBroadcast(updateBroadcast);
        if (seriesPopup != null) {
            seriesPopup.dismiss();
        }
        if (modelPopup != null) {
            modelPopup.dismiss();
        }
        CommonUtils.sendRefreshBroadcasts(mContext);
        // After notifying others and closing the popups, the screen returns result code 1 to its
        // caller and finishes.
        setResult(1, new Intent());
        finish();
    }

    /**
     * 获得车品牌列表
     */
    private void loadBrands() {
        AccountApi accountApi = new AccountApi(new CarBandDictionaryCallback(this));
        accountApi.queryCarBrands();
    }

    /**
     * 车品牌成功查询之后加载显示数据
     */
    final void onBrandsLoaded() {
        // Removes only the first brand whose name contains 准车主; the loop stops after one removal.
        Iterator<CarBrand> iterator = brands.iterator();
        while (iterator.hasNext()) {
            CarBrand brand = iterator.next();
            if (brand.name.contains("准车主")) {
                iterator.remove();
                break;
            }
        }
        // 根据a-z进行排序源数据
        assignSortLetters(brands);
        Collections.sort(brands, pinyinComparator);

        brandAdapter = new CarBrandSectionAdapter(this, brands);
        brandListView.setAdapter(brandAdapter);
        // In EDIT_CAR_MODEL the model picker opens as soon as the list is shown, for the series id
        // and name from the intent.
        if ("EDIT_CAR_MODEL".equals(mode)) {
            showModelPopup(seriesId, seriesName);
        }
    }

    /**
     * 按拼音首字母设置排序字母
     * @param data
     */
    private void assignSortLetters(List<CarBrand> data) {
        // For example, pinyin "aodi" gives "A", while a pinyin starting with a digit or another
        // non-letter gives "#", and so does null or empty pinyin.
        for (CarBrand brand : data) {
            if (!TextUtils.isEmpty(brand.pinyin)) {
                // 使用拼音的首字符作为排序依据
                String curLetter = brand.pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (curLetter.matches("[A-Z]")) {
                    brand.sortLetters = curLetter.toUpperCase();
                } else {
                    brand.sortLetters = "#";
                }
            } else {
                brand.sortLetters = "#";
            }
        }
    }
}
