/*
 * Two-step province and city picker for violation queries. initView sets the layout and title bar,
 * then parses provinces from the "voilateCities" entry in the "CAR" preferences, falling back to
 * the bundled JSON resource when that entry is empty. It also requests the province list from the
 * server and binds the province list view. Cities for a province are shown in a full-screen popup
 * anchored under the title bar. The handler gets message 0 once the local parse finishes.
 */
package com.landeza.car.activity.car;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Province;
import com.landeza.car.util.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolationCityActivity extends BaseActivity {
    private View titleBar;
    PopupWindow popupWindow;
    ListView popupList;
    private ListView cityListView;
    KeyValueAdapter provinceAdapter;
    CityAdapter popupAdapter;
    /**
     * Public static table of 27 codes, readable from other classes without an instance.
     */
    public static String[] cityCodes = {"BJ", "SH", "SC", "ZJ", "JL", "LN", "SD", "HN", "FJ", "JS", "HUN",
            "SX", "QH", "GD", "FB", "HLJ", "AH", "YN", "XS", "HAN", "GZ", "XJ", "GS", "NX", "XZ", "CQ", "GX"};
    /**
     * Rows for the province list; popupItems holds the rows for the city popup.
     */
    List<KeyValue> provinces = new ArrayList<>();
    List<KeyValue> popupItems = new ArrayList<>();
    Handler handler = new ViolationCityHandler(this);
    private boolean loaded = false;
    /**
     * Parsed provinces in JSON key order; loadCities indexes into this list.
     */
    public List<Province> provinceList = new ArrayList<>();
    public List<Province.Citys> cities = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_violation_city);
        NetUtils.logPoint("184-58");
        cityListView = (ListView) findViewById(R.id.list_province);
        initTitleBar();
        // The local parse fills data synchronously before initList binds the adapter, while the
        // server request completes later through its callback.
        loadData();

        initList();
    }

    private void initList() {
        provinceAdapter = new KeyValueAdapter(this, provinces);

        cityListView.setAdapter(provinceAdapter);
        cityListView.setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    private void loadData() {
        loadProvinces();
        requestProvinces();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.txt_back:
                NetUtils.logPoint("174-1");
                onBackPressed();
                break;
        }
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.layout_title_bar);
        findViewById(R.id.txt_back).setOnClickListener(this);
        findViewById(R.id.layout_title_bar).setBackgroundColor(getResources().getColor(R.color.red_style_color));
        ((TextView) findViewById(R.id.txt_title)).setText("选择城市");
    }

    final void showCityPopup() {
        // The popup content is rebuilt on every call, with a new adapter over popupItems and the
        // current cities.
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_city, null);
        // Tapping the area outside the list closes the popup.
        layout.findViewById(R.id.view_outside).setOnClickListener(new CityDialogDismissListener(this));
        popupList = (ListView) layout.findViewById(R.id.list_popup_city);
        popupAdapter = new CityAdapter(this, popupItems, cities);
        popupList.setAdapter(popupAdapter);
        popupList.setOnItemClickListener(new CityItemClickListener2(this));

        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        // One PopupWindow is reused across calls; later calls only replace its content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        } else {
            popupWindow.setContentView(layout);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even a transparent one, is what lets outside touches and the back
        // key dismiss a PopupWindow on older platform versions.
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call overwrites the mode set just above, so only SOFT_INPUT_ADJUST_RESIZE
        // applies.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Showing a popup on a finishing activity's window can throw BadTokenException, so it is
        // skipped then.
        if (!isFinishing()) {
            popupWindow.showAsDropDown(titleBar, 0, 0);
        }

    }


    void loadProvinces() {
        SharedPreferences sp = getSharedPreferences("CAR", Context.MODE_PRIVATE);
        String json_result = sp.getString("voilateCities", "");

        if (TextUtils.isEmpty(json_result)) {
            json_result = getResources().getString(R.string.violation_cites);
        }
        try {
            JSONObject rootJson = new JSONObject(json_result);
            String key;
            // Each top-level key holds one province as a JSON string, which Gson turns into a
            // Province.
            Iterator keys = rootJson.keys();
            while (keys.hasNext()) {
                key = (String) keys.next();
                Province province = new com.google.gson.Gson().fromJson(rootJson.getString(key), Province.class);
                provinceList.add(province);
            }
            for (Province province : provinceList) {
                mProvinceList.add(province.province);
            }
            // Message 0 tells the handler that the locally parsed provinces are ready.
            handler.sendEmptyMessage(0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void loadCities(int index) {
        // Points cities at the chosen province's list and appends their names to mCityList. An
        // index outside provinceList throws IndexOutOfBoundsException.
        cities = provinceList.get(index).citys;
        for (Province.Citys citys : provinceList.get(index).citys) {
            mCityList.add(citys.city_name);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popupWindow != null && popupWindow.isShowing()) {
            // Also closes the city popup if it is still open when the screen goes back.
            popupWindow.dismiss();
        }
    }

    private void requestProvinces() {
        CarInfoApi carInfoApi = new CarInfoApi(new CityListCallback(this));
        carInfoApi.getProvince();
    }

    final void requestCities(String provinceId) {
        RequestParams params = new RequestParams();
        // The server expects the province under the key "provinceGuid".
        params.put("provinceGuid", provinceId);
        CarInfoApi carInfoApi = new CarInfoApi(new ProvinceListCallback(this));
        carInfoApi.getCity(params);
    }
}
