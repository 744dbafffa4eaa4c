/*
 * Shows the screen for choosing a store to book at: stores are filtered by province and city,
 * which are picked through wheel popups, and the chosen store goes back to the caller. initView
 * builds the views and the three popups, then starts loadAddresses and initLocation. loadAddresses
 * uses cached addresses or fetches them, and initLocation works out the location from a saved
 * selection, stored codes or a location lookup; both can post message 0 to the shared handler.
 * loadStores queries stores for the province and city ids held in fields, with replies going to
 * ShopListCallback. finishWithStore ends the screen with result code 10.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.StoreListAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.ShopInfo;
import com.landeza.car.entitys.StoreList;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceAddActivity extends BaseActivity {
    private ListView storeListView;
    private FrameLayout retryLayout;
    private View rootView;
    /**
     * There is one popup per picker, and each is built in initView with this activity's handler
     * and its own type number.
     */
    WheelPopupWindow provincePopup, cityPopup;
    private WheelPopupWindow timePopup;

    StoreListAdapter storeAdapter;
    StoreList selectedStore;

    /**
     * This is the current selection state: loadStores reads provinceId and cityId, and
     * initLocation fills locationName and cityName.
     */
    String locationName, cityName, locationId, provinceId, cityId, districtId;
    List<Address> addresses = new ArrayList<Address>();
    List<KeyValue> provinceItems = new ArrayList<KeyValue>();
    List<KeyValue> cityItems = new ArrayList<KeyValue>();
    List<KeyValue> keyValues = new ArrayList<KeyValue>();
    List<StoreList> stores = new ArrayList<StoreList>();

    TextView titleText;
    ImageView backButton;
    TextView provinceView, cityView, timeView;
    /**
     * These are the display names for the popups; onClickId opens the province or city popup only
     * when its list is non-empty.
     */
    public List<String> provinceNames = new ArrayList<String>();
    public List<String> cityNames = new ArrayList<String>();
    public List<String> timeNames = new ArrayList<String>();

    public List<ShopInfo> shops = new ArrayList<ShopInfo>();

    RelativeLayout contentLayout;
    FrameLayout emptyLayout;

    Handler handler = new MaintenanceAddHandler(this);

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.tv_common_topTitle);
        backButton = (ImageView) findViewById(R.id.btn_common_back);
        findViewById(R.id.layout_title)
                .setBackgroundColor(getResources().getColor(R.color.common_red));

        backButton.setOnClickListener(this);
        titleText.setText("预约地点");
    }

    @Override
    protected void initView() {
        // The layout is inflated into rootView instead of being set by id, because rootView is
        // also the anchor that every popup is shown against in onClickId.
        rootView = View.inflate(this, R.layout.activity_maintenance_add, null);
        contentLayout = (RelativeLayout) rootView
                .findViewById(R.id.layout_content);
        emptyLayout = (FrameLayout) rootView.findViewById(R.id.layout_empty);
        retryLayout = (FrameLayout) rootView.findViewById(R.id.layout_retry);
        // The empty layout starts hidden. The retry layout gets its own listener instead of going
        // through this activity's onClickId.
        emptyLayout.setVisibility(View.GONE);
        retryLayout.setOnClickListener(new MaintenanceAddClickListener(this));

        setContentView(rootView);

        mContext = this;
        NetUtils.logPoint("184-32");

        storeListView = (ListView) findViewById(R.id.listView_store);
        provinceView = (TextView) findViewById(R.id.province);
        cityView = (TextView) findViewById(R.id.city);
        timeView = (TextView) findViewById(R.id.time);

        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        timeView.setOnClickListener(this);

        provincePopup = new WheelPopupWindow(this, handler, 3);
        cityPopup = new WheelPopupWindow(this, handler, 4);
        timePopup = new WheelPopupWindow(this, handler, 5);

        storeAdapter = new StoreListAdapter(this, stores);
        storeListView.setAdapter(storeAdapter);

        // The title, adapter and popups are set up before loading starts, because loadAddresses
        // and initLocation may post to the handler straight away.
        initTitle();

        loadAddresses();
        initLocation();

        storeListView.setOnItemClickListener(new StoreItemClickListener(this));
    }

    /**
     * Picks the location source in priority order: first a selected KeyValue in Constant, then the
     * stored plate letter and city codes when both are non-empty, and otherwise a fresh location
     * lookup. The first two cases post message 0 at once; the third hands over to
     * LocationCallback.
     */
    final void initLocation() {

        if (Constant.selectedKeyValue != null) {
            // The KeyValue's id is looked up in the map built by AddressHelper. The matched
            // entry's name becomes locationName, and the KeyValue's own name becomes cityName.
            locationName = AddressHelper.buildCityToAddressMap().get(
                    Constant.selectedKeyValue.id).name;
            cityName = Constant.selectedKeyValue.name;
            handler.sendEmptyMessage(0);
        } else if (!TextUtils.isEmpty(Constant.plateLetterCode) && !TextUtils.isEmpty(Constant.cityCode)) {
            locationName = Constant.plateLetterCode;
            cityName = Constant.cityCode;
            handler.sendEmptyMessage(0);
        }
        else {
            startLocation(new LocationCallback(this));
        }
    }

    /**
     * Returns the chosen store to the caller as a Serializable under "data" and finishes with
     * result code 10, so the caller must check for that code.
     */
    void finishWithStore(StoreList store) {
        // finish and post result
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", store);
        data.putExtras(bundle);
        // 设置结果，并进行传送
        this.setResult(10, data);

        finish();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_common_back:
                NetUtils.logPoint("115-1");
                this.onBackPressed();
                break;
            case R.id.province:
                if (provinceNames != null && provinceNames.size() > 0) {
                    provincePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    NetUtils.logPoint("115-3");
                }
                break;
            case R.id.city:
                if (cityNames != null && cityNames.size() > 0) {
                    cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    NetUtils.logPoint("115-2");
                }
                break;
            // The time popup opens without a size check, unlike the province and city popups.
            case R.id.time:
                timePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * When the cache holds addresses, this posts message 0 at once. An empty cache starts a
     * network fetch instead, and its reply goes to AddressCallback.
     */
    final void loadAddresses() {
        addresses = NetUtils.loadCachedAddresses();

        if (addresses.size() <= 0) {
            NetUtils.fetchAddresses(new AddressCallback(this));
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds the store query from the current selection. cityId is left out when it is empty or
     * "all", so choosing "all" sends only the province. provinceId is left out when it is empty,
     * and enable is always 1.
     */
    public void loadStores() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(cityId) && !"all".equals(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(provinceId))
            params.put("provinceId", provinceId);

        params.put("enable", "1");

        CarServiceApi api = new CarServiceApi(new ShopListCallback(this));
        api.getReservationShopList(params);

        // The loading dialog is shown once the request has been queued.
        showLoadingDialog("");
    }

    /**
     * Collects the names for a wheel and skips empty ones. If any are skipped, a position in the
     * result no longer matches the same position in the source list.
     */
    List<String> addressNames(List<Address> addresses) {
        List<String> names = new ArrayList<String>();
        for (Address address : addresses) {
            if (!TextUtils.isEmpty(address.name))
                names.add(address.name);
        }
        return names;
    }

    final List<String> keyValueNames(List<KeyValue> keyValues) {
        List<String> names = new ArrayList<String>();
        for (KeyValue kv : keyValues) {
            if (!TextUtils.isEmpty(kv.name))
                names.add(kv.name);
        }
        return names;
    }

    /**
     * Returns the first entry whose name contains the given name or is contained in it; for
     * example, "Guangzhou City" matches an entry named "Guangzhou". With no match it returns 0,
     * which selects the first entry. An entry with an empty name matches any name.
     */
    int indexOfAddress(String name, List<Address> addresses) {
        for (int i = 0; i < addresses.size(); i++) {
            if (name.contains(addresses.get(i).name)
                    || addresses.get(i).name.contains(name))
                return i;
        }

        return 0;
    }

    /**
     * Uses the same matching as indexOfAddress, applied to KeyValue names, with the same fallback
     * to 0.
     */
    final int indexOfKeyValue(String name, List<KeyValue> keyValues) {
        for (int i = 0; i < keyValues.size(); i++) {
            if (name.contains(keyValues.get(i).name)
                    || keyValues.get(i).name.contains(name))
                return i;
        }

        return 0;
    }
}
