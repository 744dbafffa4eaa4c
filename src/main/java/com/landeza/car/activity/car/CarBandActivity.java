/*
 * Lets the user pick a car brand and then a series for an existing car, and sends that choice to
 * the server. initView registers the screen, reads the car id, mode and plate number from the
 * intent, and requests the brand list. It also listens for the "com.landeza.car.CarBandP"
 * broadcast until onDestroy. Once brands holds the loaded list, onBrandsLoaded filters, letters
 * and sorts it into the indexed list, while item clicks and side bar touches go to separate
 * listener classes. showSeriesPopup and showBrandPopup open the next choices, updateCarModel posts
 * the brand and series ids, and finishWithResult or sendFailureAndFinish close the screen.
 */
package com.landeza.car.activity.car;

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

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBrandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.activity.mine.CarSeriesPopupWindow;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CarBandActivity extends BaseActivity {
    /**
     * Static handle to the most recently created instance; it is set in initView and never cleared
     * in this class.
     */
    public static Activity instance = null;
    CarBrandSectionAdapter adapter;
    private BrandManager brandManager;
    private CarBrandComparator comparator;
    private String mode;
    String firstValue = "", secondValue = "", thirdValue = "", fourthValue = "";
    private String carId = "";
    BrandPopWin brandPopWin;
    CarSeriesPopupWindow seriesPopWin;
    List<CarBrand> brands;
    Handler handler = new CarBandHandler(this);
    private String plateNo = "";
    private TextView hintText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_car);
        findViewById(R.id.add_car_back_button).setOnClickListener(this);
        // The screen is pushed onto App.activityStack as well as stored in instance.
        App.activityStack.add(this);
        instance = this;
        mContext = this;
        initViews();
        // carId stays "" when the extra is missing or empty, and updateCarModel then sends it
        // unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carId")))
            carId = getIntent().getStringExtra("carId");
        // The hint is hidden before the brands are requested.
        hintText.setVisibility(View.INVISIBLE);
        loadBrands();
        readExtras();
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.landeza.car.CarBandP");
        registerReceiver(carBandReceiver, actionFilter);
        initTitleBar();
    }

    private void initTitleBar() {
        findViewById(R.id.basetitlebar_back_button).setOnClickListener(this);
        findViewById(R.id.basetitlebar_front_view).setBackgroundColor(getResources().getColor(R.color.red));
        ((TextView) findViewById(R.id.basetitlebar_textview)).setText("新增车辆");
    }

    /**
     * The bundle may be absent, in which case mode stays null and plateNo stays "".
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode");
            plateNo = extras.getString("car.plateNo");
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.add_car_back_button:
                onBackPressed();
                break;
            case R.id.basetitlebar_back_button:
                NetUtils.logPoint("158-1");
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Registered in initView for "com.landeza.car.CarBandP" and unregistered in onDestroy.
     */
    BroadcastReceiver carBandReceiver = new CarBandCloseReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(carBandReceiver);
    }

    private SideBar sideBar;
    private TextView letterHint;

    private void initViews() {
        brandManager = BrandManager.getInstance();
        comparator = new CarBrandComparator();
        hintText = (TextView) findViewById(R.id.tx_tip);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterHint = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterHint);
        hintText.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new CarBandSideBarListener(this));
        listView = (ListView) findViewById(R.id.listtab);
        listView.setOnItemClickListener(new CarBandItemClickListener(this));
    }

    ListView listView;

    /**
     * The series popup is anchored to right_layout at the right edge; CarBandSeriesCallback holds
     * this activity.
     */
    final void showSeriesPopup(String brandName) {
        View parent = findViewById(R.id.right_layout);
        seriesPopWin = new CarSeriesPopupWindow(this, brandName,
                new CarBandSeriesCallback(this));
        seriesPopWin.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * Drops below the title bar; the save callback also receives the series id and brand name.
     */
    void showBrandPopup(String brandName, String seriesId) {
        View parent = findViewById(R.id.basetitlebar_front_view);
        brandPopWin = new BrandPopWin(this, brandName,
                new CarBandSeriesSaveCallback(this, seriesId, brandName), seriesId);
        brandPopWin.showAsDropDown(parent);
    }

    private void loadBrands() {
        new AccountApi(new CarBrandDictionaryCallback(this)).queryCarBrands();
    }

    /**
     * Expects brands to be set already; the first brand whose name contains "准车主" is removed and
     * the loop stops there, so a later match would remain. Sort letters are assigned before
     * sorting and before the adapter is built.
     */
    final void onBrandsLoaded() {
        Iterator<CarBrand> iterator = brands.iterator();
        while (iterator.hasNext()) {
            CarBrand brand = iterator.next();
            if (brand.name.contains("准车主")) {
                iterator.remove();
                break;
            }
        }
        assignSortLetters(brands);
        Collections.sort(brands, comparator);
        adapter = new CarBrandSectionAdapter(this, brands);
        listView.setAdapter(adapter);
    }

    /**
     * Takes the first pinyin letter, upper-cased: pinyin "xyz" gives "X", while a digit, a symbol
     * or missing pinyin gives "#".
     */
    private void assignSortLetters(List<CarBrand> list) {
        for (CarBrand brand : list) {
            if (!TextUtils.isEmpty(brand.pinyin)) {
                String pinYin = brand.pinyin.substring(0, 1).toUpperCase();
                if (pinYin.matches("[A-Z]")) { // 正则表达式，判断首字母是否是英文字母
                    brand.sortLetters = pinYin.toUpperCase();
                } else {
                    brand.sortLetters = "#";
                }
            } else {
                brand.sortLetters = "#";
            }
        }
    }

    /**
     * Posts the brand id, car id and series id under "car.category.id", "car.id" and
     * "car.model.id"; CarExistsCallback receives the answer.
     */
    final void updateCarModel(String brandId, String seriesId) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("car.category.id", brandId);
        params.put("car.id", carId);
        params.put("car.model.id", seriesId);
        new MemberApi(new CarExistsCallback(this))
                .updateCategory(params);
    }

    /**
     * Returns result code 10 to the launching activity before closing.
     */
    final void finishWithResult() {
        setResult(10);
        finish();
    }

    final void sendFailureAndFinish() {
        // Sends the "com.landeza.car.Personal" broadcast with success="failure" before closing.
        Intent intent = new Intent();
        intent.setAction("com.landeza.car.Personal");
        intent.putExtra("success", "failure");
        sendBroadcast(intent);
        finish();
    }
}
