/*
 * Shows car brands in a pinyin-sorted list with a letter side bar, as a registration step that
 * leads to SetPwdActivity or, for a third-party login, to a registerByOther request. initView
 * reads the optional third-party data and tag, binds the views and requests brands. onBrandsLoaded
 * expects the brands field to be set, drops one placeholder brand, assigns sort letters, sorts and
 * attaches the adapter. Brand and series choices open right-side popups whose callbacks lead to
 * onSeriesSelected or submitCarModel. A non-empty tag hides the next button and makes a series
 * choice just close the screen.
 */
package com.landeza.car.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.car_adapter.BrandManager;
import com.landeza.car.activity.login.car_adapter.CarBrandComparator;
import com.landeza.car.activity.login.car_adapter.CarBrandSectionAdapter;
import com.landeza.car.activity.login.car_adapter.SideBar;
import com.landeza.car.activity.mine.CarSeriesPopupWindow;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;
import com.landeza.car.entitys.ThirdData;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SelectCarActivity extends BaseActivity {

    /**
     * Static handle on the live screen. onDestroy clears it only if it still points at that
     * instance, so an older screen's destroy does not wipe a newer one.
     */
    public static Activity instance = null;

    ListView brandList;
    private SideBar sideBar;
    private TextView letterOverlay;
    private TextView nextButton;
    // 选车适配器
    CarBrandSectionAdapter brandAdapter;

    private BrandManager seriesAdapter;
    // 车品牌
    List<CarBrand> brands;
    private CarBrandComparator pinyinComparator;

    // 三方登录
    ThirdData thirdData;
    // 来源标记，非空时隐藏下一步
    private String tag;

    Handler handler = new SelectCarHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.select_car);

        findViewById(R.id.select_car_back).setOnClickListener(this);

        // Stays in App.activityStack until onDestroy removes it.
        App.activityStack.add(this);
        SelectCarActivity.instance = this;

        mContext = this;
        this.thirdData = (ThirdData) getIntent().getSerializableExtra("login");
        this.tag = getIntent().getStringExtra("tag");
        initViews();
        if(!TextUtils.isEmpty(tag)) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        requestBrands();
    }

    @Override
    protected void onDestroy() {
        App.activityStack.remove(this);
        if (SelectCarActivity.instance == this) {
            SelectCarActivity.instance = null;
        }
        super.onDestroy();
    }

    /**
     * 设置按钮点击事件
     */
    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.select_car_back: // 返回
                NetUtils.logPoint("4-4");
                onBackPressed();
                break;
            case R.id.select_car_next: // 下一步
                // 三方登录的情况
                if (thirdData != null) {
                    submitLogin(); // 提交三方登陆资料
                } else { // 手机登录
                    NetUtils.logPoint("4-3");
                    startActivity(new Intent(this, SetPwdActivity.class));
                }
                break;
        }
    }

    /**
     * 提交登录信息
     */
    private void submitLogin() {
        // thirdData must not be null, which the next-button branch ensures. uid and username both
        // carry the third-party id, and the mobile is sent empty.
        RequestParams params = new RequestParams();
        params.put("member.name", thirdData.name);
        params.put("member.uid", thirdData.id);
        params.put("member.username", thirdData.id);
        params.put("member.type", thirdData.type);
        params.put("member.contact.mobile", "");
        params.put("member.logo", thirdData.iconUrl);

        // The same fixed category id that RegistConfirmCarActivity.fillForm compares against when
        // deciding to blank the series text.
        params.put("car.category.id", "587ff17d-1025-4cc2-98d7-c44f746b60e6");
        params.put("member.os", "android");
        AccountApi accoutApi = new AccountApi(new SelectCarLoginCallback(this));
        accoutApi.registerByOther(params);
        showLoadingDialog("请稍后");
    }

    final void markCarSelected(String seriesIds) {
        String[] seriesIdsGroup = seriesIds.split(";");
        if (seriesIdsGroup == null) {

        }
        // Ends by setting the global App.initialized flag to true.
        App.initialized = true;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 品牌适配
        seriesAdapter = BrandManager.getInstance();
        pinyinComparator = new CarBrandComparator();
        // 绑定布局
        nextButton = (TextView) findViewById(R.id.select_car_next);
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        letterOverlay = (TextView)findViewById(R.id.dialog);
        // The side bar shows the touched letter in the overlay view, and letter changes go to
        // SelectCarSectionCallback.
        sideBar.setTextView(letterOverlay);
        nextButton.setOnClickListener(SelectCarActivity.this);
        sideBar.setOnTouchingLetterChangedListener(new SelectCarSectionCallback(this));
        // 品牌列表
        brandList = (ListView) findViewById(R.id.car_brand_list);
        brandList.setOnItemClickListener(new SelectCarBrandItemClickListener(this));
    }

    /**
     * 显示brand切换
     */
    final void showBrandPopup(String brandId) {
        // Both popups are anchored on the rightview element and open at the right edge.
        View v = findViewById(R.id.rightview);
        // 车品牌界面
        new CarSeriesPopupWindow(SelectCarActivity.this, brandId, new SelectCarSeriesCallback(this)).showAtLocation(v, Gravity.RIGHT, 0, 0);
    }

    void showModelPopup(String car_series, String brandName) {
        View v = findViewById(R.id.rightview);
        BrandPopWin popWin = new BrandPopWin(SelectCarActivity.this, car_series, new SelectCarSeriesPickCallback(this, car_series), brandName);
        popWin.showAtLocation(v, Gravity.RIGHT, 0, 0);
    }

    void onSeriesSelected(CarSeries car_series, String typeName) {
        // With a tag the screen closes instead of continuing. Otherwise the series id and typeName
        // go to SetPwdActivity as the "Series" and "typeId" extras.
        if(!TextUtils.isEmpty(tag)) {
            finish();
        } else {
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("Series", car_series.id);
            intent.putExtra("typeId", typeName);
            startActivity(intent);
        }
    }

    /**
     * 加载车品牌
     */
    private void requestBrands() {
        // Only starts the request; SelectCarDictionaryCallback receives the reply.
        new AccountApi(new SelectCarDictionaryCallback(this)).queryCarBrands();
    }

    final void onBrandsLoaded() {
        // 去除“准车主”品牌
        Iterator<CarBrand> iterator = brands.iterator();
        while (iterator.hasNext()) {
            CarBrand brand = iterator.next();
            if (brand.name.contains("准车主")) {
                iterator.remove();
                break;
            }
        }
        // Letters are assigned before the sort and before the adapter is built, so the section
        // adapter receives every brand with its letter set.
        assignSortLetters(brands);
        Collections.sort(brands, pinyinComparator);
        brandAdapter = new CarBrandSectionAdapter(SelectCarActivity.this, brands);
        brandList.setAdapter(brandAdapter);
    }

    /**
     * 为品牌设置字母
     */
    private void assignSortLetters(List<CarBrand> infos) {
        for (CarBrand info : infos) {
            if (!TextUtils.isEmpty(info.pinyin)) {
                // Example: pinyin "aodi" gives "A", while pinyin starting with a digit gives "#",
                // as does an empty or null pinyin.
                String first = info.pinyin.substring(0, 1).toUpperCase();
                if (first.matches("[A-Z]")) {
                    info.sortLetters = first.toUpperCase();
                } else {
                    info.sortLetters = "#";
                }
            } else {
                info.sortLetters = "#";
            }

        }
    }

    /**
     * 提交三方登录注册信息及所选车系、车款
     */
    final void submitCarModel(String base_car_seriesId, String car_modelId) {
        // Sends the same fields as submitLogin, but with the chosen series id in place of the
        // fixed one. car.model.id is added only when a model was picked, and thirdData must not be
        // null.
        RequestParams params = new RequestParams();
        params.put("member.name", thirdData.name);
        params.put("member.uid", thirdData.id);
        params.put("member.username", thirdData.id);
        params.put("member.type", thirdData.type);
        params.put("member.contact.mobile", "");
        params.put("member.logo", thirdData.iconUrl);

        params.put("car.category.id", base_car_seriesId);
        params.put("member.os", "android");
        if(!TextUtils.isEmpty(car_modelId)) {
            params.put("car.model.id", car_modelId);
        }
        // SelectCarSignInCallback handles the reply, unlike submitLogin, which uses
        // SelectCarLoginCallback.
        AccountApi accoutApi = new AccountApi(new SelectCarSignInCallback(this));
        accoutApi.registerByOther(params);
        showLoadingDialog("请稍后");
    }

}
