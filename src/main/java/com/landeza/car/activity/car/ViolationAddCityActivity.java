/*
 * Lets the user pick the cities used for a car's violation queries, using a province list, a list
 * of that province's cities, and a strip of removable tags for the picked cities. At startup it
 * reads the carId and an underscore-joined city list from the intent. It then loads the area list
 * from car prefs or the bundled JSON resource, requests fresh areas from the server, and maps each
 * preselected city back to its province and city indices before building the adapters and one tag
 * per selection. The tag views in selectedViews feed both the save request and the unsaved-changes
 * check on back.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.CityListAdapter;
import com.landeza.car.activity.car.adapter.ProvinceAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.ViolationAreas;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.RecordUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolationAddCityActivity extends BaseActivity {
    private ListView provinceList;
    private ListView cityList;
    LinearLayout selectedCityLayout;

    ProvinceAdapter provinceAdapter;
    CityListAdapter cityAdapter;

    /**
     * Provinces, each with its cities. SelectedCityInfo stores positions into this list, so tags
     * depend on its order staying the same after they are built.
     */
    List<ViolationAreas> areas = new ArrayList<>();
    List<ViolationAreas> areaList = new ArrayList<>();
    /**
     * City names taken from the intent; used as the baseline that onBackPressed compares the
     * current tags against.
     */
    private List<String> selectedCities = new ArrayList<>();
    private String carId;
    /**
     * Maps a city name to its province name. If two provinces list the same city name, the later
     * province overwrites the earlier one.
     */
    private Map<String, String> cityProvinceMap = new HashMap<>();

    Handler handler = new ViolationAreasHandler(this);
    Dialog dialog;
    private List<SelectedCityInfo> selectedItems = new ArrayList<>();
    /**
     * Province shown first; it stays 0 unless initSelection finds a preselected city.
     */
    int provinceIndex = 0;
    /**
     * One view per tag; each view's tag object is a SelectedCityInfo carrying province and city
     * indices and names.
     */
    List<View> selectedViews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        NetUtils.logPoint("184-90");

        initViews();
        initNetErrorLayout();

        setupViews();
        // initData must come before initSelection, which needs both selectedCities and areas.
        // setupAdapters comes last because it reads provinceIndex and selectedItems.
        initData();
        initSelection();

        setupAdapters();

    }

    private void initViews() {
        selectedCityLayout = (LinearLayout) findViewById(R.id.layout_selected_city);
        provinceList = (ListView) findViewById(R.id.list_province);
        cityList = (ListView) findViewById(R.id.list_city);
    }

    @Override
    protected void initView() {

    }

    private void initSelection() {
        if (areas.size() == 0) {
            return;
        }
        for (ViolationAreas area : areas) {
            List<ViolationAreas.CitysEntity> citys = area.getCitys();
            for (ViolationAreas.CitysEntity city : citys) {
                cityProvinceMap.put(city.getCity(), area.getProvince());
            }

        }
        // Runs after the map is filled, since each selected name is resolved to its province
        // through cityProvinceMap.
        buildSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            provinceIndex = selectedItems.get(0).getAreaId();
        }
    }

    private void buildSelectedItems() {
        for (String selected : selectedCities) {
            SelectedCityInfo info = new SelectedCityInfo(this);
            String province = cityProvinceMap.get(selected);
            info.setAreaName(province);
            info.setCityName(selected);
            // Scans every province, so if several match, the last matching index is kept.
            for (int i = 0; i < areas.size(); i++) {
                if (TextUtils.equals(province, areas.get(i).getProvince())) {
                    info.setAreaId(i);
                }
            }
            // Example: a selected city at position 5 of province 2 gives areaId 2 and cityId 5.
            // Marking that city checked lets the city list show it as selected.
            List<ViolationAreas.CitysEntity> citys = areas.get(info.getAreaId()).getCitys();
            for (int i = 0; i < citys.size(); i++) {
                if (TextUtils.equals(selected, citys.get(i).getCity())) {
                    info.setCityId(i);
                    citys.get(i).setChecked(true);
                }
            }

            selectedItems.add(info);
        }
    }

    private void initData() {
        // readIntent fills selectedCities before areas are loaded. requestAreas only starts the
        // network call, and its result arrives later through ViolationAreasCallback.
        readIntent();
        loadAreas();
        requestAreas();
    }

    private void loadAreas() {
        // Prefers the cached area list; the bundled JSON resource string is used only when nothing
        // is cached.
        areas = CommonUtils.getFromCarPrefs("VIOALTION_AREAS", new AreaListTypeToken(this).getType());
        if (areas == null) {
            areas = App.getGson().fromJson(getResources().getString(R.string.violation_areas),
                    new CityListTypeToken(this).getType());
        }
    }

    private void requestAreas() {
        CarServiceApi carServiceApi = new CarServiceApi(new ViolationAreasCallback(this));
        carServiceApi.getFineAreas();
    }

    private void setupAdapters() {
        // Highlights the starting province in the province list.
        areas.get(provinceIndex).setChecked(true);
        provinceAdapter = new ProvinceAdapter(this, areas);
        provinceList.setAdapter(provinceAdapter);
        // The city adapter starts with province 0's cities and is switched to provinceIndex's
        // cities after the tags are added.
        cityAdapter = new CityListAdapter(this, areas.get(0).getCitys());
        cityList.setAdapter(cityAdapter);

        provinceList.setOnItemClickListener(new AreaItemClickListener(this));
        cityList.setOnItemClickListener(new CityItemClickListener(this));

        for (SelectedCityInfo info : selectedItems) {
            addCityTag(info.getAreaId(), info.getCityId());
        }
        cityAdapter.setCities(areas.get(provinceIndex).getCitys());
        if (selectedItems != null && selectedItems.size() > 0) {
            // Scrolls both lists to the first preselected city.
            provinceList.setSelection(selectedItems.get(0).getAreaId());
            cityList.setSelection(selectedItems.get(0).getCityId());
        }

    }

    private void setupViews() {
        findViewById(R.id.txt_back).setOnClickListener(this);
        findViewById(R.id.txt_submit).setOnClickListener(this);

        findViewById(R.id.layout_title_bar).setBackgroundColor(getResources().getColor(R.color.red_style_color));
        ((TextView) findViewById(R.id.txt_title)).setText("查询城市");
        ((TextView) findViewById(R.id.txt_submit)).setText("保存");
    }


    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.txt_back:
                onBackPressed();
                break;
            case R.id.txt_submit:
                NetUtils.logPoint("207-3");
                submitQuery();
                break;
        }
    }

    final void submitQuery() {

        // With no tags, only a toast asking the user to pick a city is shown, and no request is
        // sent.
        if (selectedViews.size() == 0) {
            Toast.makeText(this, "请选择需要查询的城市", Toast.LENGTH_SHORT).show();
        } else {
            CarServiceApi carServiceApi = new CarServiceApi(new CitySubmitCallback(this));
            RequestParams params = new RequestParams();
            params.put("citys", buildCitysParam());
            params.put("carId", carId);
            carServiceApi.updateFineAreas(params);
            showLoadingDialog("");
        }
    }

    /**
     * Joins tag city names in tag order with "_"; for example, tags A, B, C give "A_B_C". The
     * first name gets no leading separator because param is still empty.
     */
    final String buildCitysParam() {
        String param = "";
        for (View view : selectedViews) {
            SelectedCityInfo info = (SelectedCityInfo) view.getTag();
            param = TextUtils.isEmpty(param) ? (String) TextUtils.concat(param, info.getCityName())
                    : (String) TextUtils.concat(param, "_", info.getCityName());
        }
        return param;
    }

    /**
     * Builds a tag labelled with the city at the given indices, stores both indices and names on
     * it, and wires a click that removes it again.
     */
    void addCityTag(int provinceIndex, int cityIndex) {
        View view = View.inflate(this, R.layout.item_selected_city, null);
        ((TextView) view.findViewById(R.id.txt_city_content)).setText(areas.get(provinceIndex)
                .getCitys().get(cityIndex).getCity());
        view.setTag(new SelectedCityInfo(this, provinceIndex, cityIndex, areas.get(provinceIndex).getProvince(),
                areas.get(provinceIndex)
                        .getCitys().get(cityIndex).getCity()));
        view.setOnClickListener(new SelectedCityRemoveListener(this, provinceIndex, cityIndex));
        selectedCityLayout.addView(view);
        selectedViews.add(view);
    }

    /**
     * Removes every tag view matching both indices from the layout. The list entry is removed
     * after the loop, because removing from selectedViews while iterating it would throw
     * ConcurrentModificationException.
     */
    final void removeCityTag(int provinceIndex, int cityIndex) {

        View toRemove = null;
        for (View view : selectedViews) {
            SelectedCityInfo info = (SelectedCityInfo) view.getTag();

            if (info.getAreaId() == provinceIndex && info.getCityId() == cityIndex) {
                selectedCityLayout.removeView(view);
                toRemove = view;
            }
        }
        if (toRemove != null) {
            selectedViews.remove(toRemove);
        }
    }

    /**
     * 放弃修改: the changed tags are dropped unsaved and the screen closes.
     */
    final void clearSelection() {
        selectedCityLayout.removeAllViews();
        selectedViews.clear();
        finish();
    }

    public void readIntent() {
        Intent intent = getIntent();
        // Expects city names joined by "_", the same format buildCitysParam sends. A missing or
        // empty extra leaves selectedCities as the empty list.
        String city = intent.getStringExtra("ViolationCity");
        carId = intent.getStringExtra("carId");
        if (!TextUtils.isEmpty(city)) {
            // Arrays.asList returns a fixed-size list, so selectedCities cannot be added to or
            // removed from.
            selectedCities = Arrays.asList(city.split("_"));
        }
    }

    @Override
    public void onBackPressed() {
        NetUtils.logPoint("207-4");
        // Collects the current tag city names in tag order, so they can be compared with the names
        // the screen opened with.
        List<String> newData = new ArrayList<>();
        for (View view : selectedViews) {
            SelectedCityInfo info = (SelectedCityInfo) view.getTag();
            newData.add(info.getCityName());
        }

        if (RecordUtils.isSameContent(newData, selectedCities)) {
            super.onBackPressed();
        } else {
            // Contents differ, so the screen stays open and asks whether to save.
            // CityDialogActionListener handles the choice.
            dialog = DialogFactory.createStyle2DefaultDialog(
                    this, "当前查询城市已修改，是否保存？",
                    new CityDialogActionListener(this));
            dialog.show();
        }

    }
}
