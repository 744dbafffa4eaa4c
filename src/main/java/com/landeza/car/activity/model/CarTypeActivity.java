/*
 * First screen of the car selection flow. It requests every car brand through
 * AccountApi.queryCarBrands with TypeDictionaryCallback. filterAndShowBrands then drops one marker
 * entry, assigns index letters from pinyin, sorts with CarBrandComparator and shows the result in
 * a sectioned list. Letter touches on the side bar go to SectionScrollListener and item taps go to
 * TypeItemClickListener. The series and detail popups are anchored to the root view at its right
 * edge.
 */
package com.landeza.car.activity.model;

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
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CarTypeActivity extends BaseActivity {
    ListView listView;
    private SideBar sideBar;
    private TextView tipView, letterHint;
    /**
     * Has no initializer, so it must be assigned before filterAndShowBrands runs, which iterates
     * it directly.
     */
    List<CarBrand> brands;
    CarBrandSectionAdapter adapter;
    private BrandManager brandStore;
    private CarBrandComparator pinyinComparator;

    @Override
    protected void initView() {
        setContentView(R.layout.f_car_type);
        findViewById(R.id.car_type_back).setOnClickListener(this);
        // Registered so that CarModelActivity.finishAll also closes this screen.
        App.activityList.add(this);
        mContext = this;
        bindViews();
        loadBrands();
    }

    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.car_type_back:
                onBackPressed();
                break;
        }
    }

    private void bindViews() {
        brandStore = BrandManager.getInstance();
        pinyinComparator = new CarBrandComparator();
        tipView = (TextView) findViewById(R.id.poi_bar);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        letterHint = (TextView) findViewById(R.id.overlay);
        sideBar.setTextView(letterHint);
        // The tip bar starts hidden.
        tipView.setVisibility(View.GONE);

        /** 导航栏上滚动 */
        sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
        listView = (ListView) findViewById(R.id.brand_list);
        listView.setOnItemClickListener(new TypeItemClickListener(this));
    }

    Handler handler = new TypeHandler(this);

    final void showNamePopup(String name) {
        View root = findViewById(R.id.root);
        new CarSeriesPopupWindow(this, name, new TypeSeriesSelectListener(this)).showAtLocation(root, Gravity.RIGHT, 0, 0);
    }

    void showDetailPopup(String sid, String bid) {
        View root = findViewById(R.id.root);
        new BrandPopWin(this, sid, new TypeBroadcastListener(this, bid), bid).showAtLocation(root, Gravity.RIGHT, 0, 0);
    }

    private void loadBrands() {
        new AccountApi(new TypeDictionaryCallback(this)).queryCarBrands();
    }

    final void filterAndShowBrands() {
        Iterator it = brands.iterator();
        //去掉无关车系
        while (it.hasNext()) {
            // Only the first brand whose name contains the marker text is removed; the break stops
            // the scan, so any later match stays in the list.
            if (((CarBrand) it.next()).name.contains("准车主")) {
                it.remove();
                break;
            }
        }
        // Letters are assigned before sorting and before the adapter is built, so each brand with
        // pinyin already carries its section letter when the list is ordered and shown.
        assignSortLetters(brands);
        Collections.sort(brands, pinyinComparator);//根据字母排序
        // A new adapter is built on every call over the filtered, sorted list.
        adapter = new CarBrandSectionAdapter(this, brands);
        listView.setAdapter(adapter);
    }

    private void assignSortLetters(List<CarBrand> brands) {
        for (CarBrand city : brands) {
            if (!TextUtils.isEmpty(city.pinyin)) {
                // For example, pinyin "aodi" gives "A". Pinyin starting with a digit gives "#". A
                // brand with null or empty pinyin keeps whatever sortLetters it already had.
                String sortString = city.pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    city.sortLetters = sortString.toUpperCase();
                } else {
                    city.sortLetters = "#";
                }
            }
        }
    }
}
