/*
 * Brand picker for adding a car. It requests the brand list from the server and also tries a
 * cached copy from car preferences. A non-empty cached list posts message 0 to the handler.
 * onBrandsLoaded drops the first brand whose name contains 准车主, assigns pinyin sort letters, sorts
 * the brands and shows them in a sectioned list with a letter side bar. showSeriesPopup and
 * showModelPopup open the series and model pickers. returnSelection sends the category and model
 * fields back with result code 10.
 */
package com.landeza.car.activity.login;

import android.app.Activity;
import android.content.Intent;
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
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 车辆添加页面 选择车系结束点在这里
 */
public class CarBandRActivity extends BaseActivity {
    /**
     * Built in onBrandsLoaded, and null until brands have been shown.
     */
    CarBrandSectionAdapter brandAdapter;
    BrandPopWin dropDownPopup;
    CarSeriesPopupWindow bottomPopup;

    ListView listView;
    private TextView letterTextView;

    private BrandManager brandRepository;
    /**
     * Starts empty but becomes null if the extras bundle exists without "car.plateNo".
     */
    private String plateNo = "";
    private String mode;
    /**
     * Null or empty makes loadBrandsIfNeeded fall back to the cache. onBrandsLoaded sorts and
     * trims this same list in place.
     */
    List<CarBrand> brands;
    private CarBrandComparator pinyinComparator;
    private TextView letterHint;
    private SideBar sideBar;

    /**
     * The four selection values that returnSelection sends back. They start empty, so an
     * unfinished selection returns empty strings.
     */
    String categoryId = "";
    String modelId = "";
    String categoryName = "";
    String modelName = "";

    /**
     * Receives message 0 from loadBrandsFromCache when cached brands are present.
     */
    Handler handler = new CarBandHandler(this);

    /**
     * Set to the current instance in initView. Because it is public and static, code outside this
     * class can reach the activity.
     */
    public static Activity instance = null;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_band);
        this.findViewById(R.id.close_layout).setOnClickListener(this);
        App.activityStack.add(this);
        instance = this;
        mContext = this;

        // Views must be looked up before letterTextView is hidden below, or that call would hit a
        // null field.
        initViews();

        letterTextView.setVisibility(View.INVISIBLE);
        // The network request starts first, and readIntentExtras then loads cached brands, so a
        // cached list can show before the reply arrives.
        requestBrands();

        readIntentExtras();
        NetUtils.logPoint("184-76");
        initTitleBar();
    }

    private void initTitleBar() {
        findViewById(R.id.linearlayout_btn_back).setOnClickListener(this);
        findViewById(R.id.title_layout).setBackgroundColor(
                getResources().getColor(R.color.carv));
        ((TextView) findViewById(R.id.text_title)).setText("新增车辆");
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode");
            plateNo = extras.getString("car.plateNo");
        }

        loadBrandsIfNeeded();
    }

    @Override
    public void onClickId(int id) {
        // The back button case has no break and falls through to close_layout, so both buttons log
        // point 193-1 and go back.
        switch (id) {
            case R.id.linearlayout_btn_back:

            case R.id.close_layout:
                NetUtils.logPoint("193-1");
                onBackPressed();
                break;
        }
    }

    private void initViews() {
        brandRepository = BrandManager.getInstance();

        pinyinComparator = new CarBrandComparator();

        letterTextView = (TextView) findViewById(R.id.dialog);

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterHint = (TextView) findViewById(R.id.textDialog);
        sideBar.setTextView(letterHint);

        letterTextView.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new CarBandRSectionScroller(this));

        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new CarBandRBrandItemClickListener(this));
    }

    /**
     * Each call creates a new popup and replaces bottomPopup, so onDestroy dismisses only the
     * latest one.
     */
    final void showSeriesPopup(String seriesName) {
        View mainview = findViewById(R.id.layout_main);
        bottomPopup = new CarSeriesPopupWindow(this, seriesName,
                new CarBandRSeriesCallback(this));
        bottomPopup.showAtLocation(mainview, Gravity.RIGHT, 0, 0);
    }

    /**
     * Shown as a drop-down under the title bar. The brand title and model name go both to the
     * popup and to CarBrandSelectCallback. Only the most recent popup is kept for dismissal.
     */
    void showModelPopup(String brandTitle, String modelName) {
        View parent = findViewById(R.id.title_layout);

        dropDownPopup = new BrandPopWin(this, brandTitle,
                new CarBrandSelectCallback(this, modelName, brandTitle),
                modelName, new DialogCloseCallback(this));

        dropDownPopup.showAsDropDown(parent);
    }

    private void requestBrands() {
        final AccountApi api = new AccountApi(new CarBrandListCallback(this));
        api.queryCarBrands();
    }

    /**
     * Falls back to the cache only when no brands are held yet, meaning the list is null or empty.
     */
    final void loadBrandsIfNeeded() {
        if (brands == null) {
            loadBrandsFromCache();
        } else if (brands.size() == 0) {
            loadBrandsFromCache();
        }
    }

    @SuppressWarnings("unchecked")
	private void loadBrandsFromCache() {
        // The cache stores the list under the key "List<CarBrand>", and the type token asks for it
        // to be rebuilt as a CarBrand list.
        brands = (List<CarBrand>) CommonUtils.getFromCarPrefs(
                "List<CarBrand>", new CarBrandListTypeTokenForBand(this).getType());
        // Only a non-empty list posts message 0, so an empty cache leaves the list view without an
        // adapter.
        if (brands != null) {
            if (brands.size() > 0) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    final void onBrandsLoaded() {
        // Only the first brand whose name contains 准车主 is removed, because the break ends the
        // scan. A second match would stay, and every name must be non-null.
        Iterator<CarBrand> iterator = brands.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().name.contains("准车主")) {
                iterator.remove();
                break;
            }
        }
        // Sort letters are assigned first. The list is then sorted with CarBrandComparator, and a
        // new adapter is built over the same list.
        assignSortLetters(brands);
        Collections.sort(brands, pinyinComparator);
        brandAdapter = new CarBrandSectionAdapter(this, brands);

        listView.setAdapter(brandAdapter);
    }

    private void assignSortLetters(List<CarBrand> brands) {
        for (CarBrand brand : brands) {
            if (!TextUtils.isEmpty(brand.pinyin)) {
                // Example: pinyin "baoma" gives "B". A pinyin starting with a digit or another
                // non-letter goes under "#", as does an empty or null one.
                String sortString = brand.pinyin.substring(0, 1).toUpperCase();

                if (sortString.matches("[A-Z]")) {
                    brand.sortLetters = sortString.toUpperCase();
                } else {
                    brand.sortLetters = "#";
                }
            } else {
                brand.sortLetters = "#";
            }
        }
    }

    /**
     * The caller reads the four values by the same car.category and car.model keys, with result
     * code 10.
     */
    final void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("car.category.id", categoryId);
        intent.putExtra("car.model.id", modelId);
        intent.putExtra("car.category.name", categoryName);
        intent.putExtra("car.model.name", modelName);
        setResult(10, intent);
        finish();
    }

    /**
     * Dismisses any popup still open so it does not outlive the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomPopup != null) {
            bottomPopup.dismiss();
        }
        if (dropDownPopup != null) {
            dropDownPopup.dismiss();
        }
    }
}
