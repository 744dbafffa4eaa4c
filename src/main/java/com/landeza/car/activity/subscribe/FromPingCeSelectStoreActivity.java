/*
 * Lets the user choose an address and then a city within it, lists the stores that serve the
 * maintenance parts passed in under "nextParts", and opens master selection for a tapped store.
 * initView reads the intent and the cached address list, works out a starting city from
 * Constant.selectedKeyValue or Constant.plateLetterCode and Constant.cityCode, fills the two wheel
 * pickers, joins the part ids and requests stores for that city. The pickers, refresh view, list
 * and network calls report back through helper classes built with this activity. Those helpers
 * share the stores list, the name lists and selectedCity, and requestStores, loadAddressNames,
 * loadCityNames and goToMasterSelect are package-private, so same-package classes can call them.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.activity.subscribe.adapter.StoreListAdapter;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.PullToRefreshView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FromPingCeSelectStoreActivity extends BaseActivity {
    RelativeLayout rootView;
    FrameLayout footerLayout;
    PullToRefreshView refreshView;
    FrameLayout loadingContainer;
    TextView addressText;
    TextView cityText;
    WheelPopupWindow cityPicker;
    /**
     * Names shown in the address picker, in address-list order, skipping null or unnamed entries;
     * loadAddressNames only ever appends to it.
     */
    List<String> addressNames = new ArrayList<String>();
    /**
     * Names shown in the city picker for selectedAddress; loadCityNames rebuilds it from scratch
     * on each call.
     */
    List<String> cityNames = new ArrayList<String>();
    /**
     * Backing list that storeAdapter renders, so changing it and notifying the adapter updates the
     * screen.
     */
    List<StoreList> stores = new ArrayList<>();
    StoreListAdapter storeAdapter;
    private List<Address> addresses;
    private WheelPopupWindow addressPicker;
    private Address selectedAddress;
    private KeyValue selectedCity;
    private String addressId;
    private CheckCarInfo.MaintenanceBean maintenance;
    private ListView storeListView;
    String partIds = "";
    private int selectedStoreIndex = -1;
    private RelativeLayout addressLayout;
    private RelativeLayout cityLayout;
    /**
     * The same handler goes to both wheel pickers, which are built with 3 for the address picker
     * and 4 for the city picker.
     */
    Handler handler = new PingCeStoreHandler(this);;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subscribe_select_store);

        initTitleBar();

        rootView = (RelativeLayout) findViewById(R.id.rootView);
        footerLayout = (FrameLayout) findViewById(R.id.footerLayout);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        storeListView = (ListView) findViewById(R.id.storeListView);
        addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
        cityLayout = (RelativeLayout) findViewById(R.id.cityLayout);
        loadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);
        addressText = (TextView) findViewById(R.id.addressText);
        cityText = (TextView) findViewById(R.id.cityText);

        addressLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);

        storeAdapter = new StoreListAdapter(this, stores);
        storeListView.setAdapter(storeAdapter);

        // This extra is required: maintenance is dereferenced further down with no null check.
        maintenance = (CheckCarInfo.MaintenanceBean) getIntent().getSerializableExtra("nextParts");

        Logger.logHttp(App.getGson().toJson(maintenance));

        addresses = AddressHelper.getAddressList();

        addressPicker = new WheelPopupWindow(this, handler, 3);
        cityPicker = new WheelPopupWindow(this, handler, 4);

        // A location request is made only when no plate letter code is known yet.
        if (TextUtils.isEmpty(Constant.plateLetterCode)) {
            requestLocation(new PingCeStoreActionCallback(this));
        }

        // With no cached addresses they are loaded asynchronously, so both text views stay empty
        // and loadAddressNames below matches nothing.
        if (addresses.size() <= 0) {
            AddressHelper.loadAddresses(new PingCeStoreEmptyCallback(this));
        } else {
            // A city chosen earlier wins: its id is mapped to its parent address, whose name fills
            // the address text, and the city is then looked up by name inside that address.
            if (Constant.selectedKeyValue != null) {
                Address ad = AddressHelper.buildCityToAddressMap().get(Constant.selectedKeyValue.id);
                addressText.setText(ad.name);
                selectedCity = AddressHelper.findCityByName(ad.name, Constant.selectedKeyValue.name, addresses);
                cityText.setText(selectedCity.name);
            } else {
                // Without an earlier choice, plateLetterCode is used as the address name and
                // cityCode as the city name for the lookup.
                if (!TextUtils.isEmpty(Constant.plateLetterCode)) {
                    addressText.setText("" + Constant.plateLetterCode);
                }
                selectedCity = AddressHelper.findCityByName(Constant.plateLetterCode, Constant.cityCode, addresses);

                cityText.setText(selectedCity.name);
            }
        }

        // Must run after both text views are set, because it matches addressText to preselect the
        // address and then cityText to preselect the city.
        loadAddressNames();

        // Mode.NONE turns off pulling, so the two listeners below only matter if the mode is
        // changed later.
        refreshView.setMode(PtrFrameLayout.Mode.NONE);
        refreshView
                .setOnHeaderRefreshListener(new PingCeStoreHeaderRefreshListener(this));
        refreshView
                .setOnFooterRefreshListener(new PingCeStoreFooterRefreshListener(this));

        // Ids are joined with a trailing comma, so parts 3 and 7 give "3,7,"; a null or empty list
        // leaves partIds as "", which requestStores then leaves out.
        if (maintenance.getNextParts()!=null &&maintenance.getNextParts().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (CheckCarInfo.MaintenanceBean.NextPartsBean np : maintenance.getNextParts()) {
                sb.append(np.id).append(",");
            }
            partIds = sb.toString();
        }

        // Constant.selectedKeyValue overrides any city that loadCityNames picked; if no city is
        // known at all, no stores are requested here.
        if (Constant.selectedKeyValue != null) {
            selectedCity = Constant.selectedKeyValue;
        }
        if (selectedCity != null) {
            requestStores(partIds);
        }

        storeListView.setOnItemClickListener(new PingCeStoreItemClickListener(this));
    }

    /**
     * Sends coordinates as strings, the selected city's name, the member id and enable=1, and
     * omits partIds when empty. The response goes to PingCeStoreListCallback, and the loading
     * dialog is shown once the request has been issued. selectedCity must not be null.
     */
    final void requestStores(final String partIds) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(partIds)) {
            params.put("partIds", partIds);
        }
        params.put("lng", Constant.longitude + "");
        params.put("lat", Constant.latitude + "");
        params.put("city", selectedCity.name);
        params.put("memberId", App.currentUser.memberId);
        params.put("enable", "1");
        PayApi api = new PayApi(new PingCeStoreListCallback(this));
        api.getPayShopList(params);
        showLoadingDialog("");
    }


    /**
     * Match uses the trimmed address text. For addresses [A, null, B] and text "B", the names
     * become [A, B] and B is preselected at index 1. With no match, index 0 is preselected, and
     * addressId, selectedAddress and the city list stay as they were.
     */
    final void loadAddressNames() {
        String address = addressText.getText().toString().trim();
        int selectIndex = 0;
        for (int i = 0; i < addresses.size(); i++) {
            Address a = addresses.get(i);
            if (a != null && !TextUtils.isEmpty(a.name)) {
                addressNames.add(a.name);
                if (address.equals(a.name)) {
                    addressId = a.id;
                    selectedAddress = a;
                    selectIndex = addressNames.size() - 1;
                    // City names depend on selectedAddress, so they are loaded only once an
                    // address has matched.
                    loadCityNames();
                }
            }
        }
        addressPicker.setItems(addressNames, selectIndex);
    }

    /**
     * Does nothing without selectedAddress. A city whose name equals the trimmed city text becomes
     * selectedCity and is preselected; with no match, index 0 is shown and selectedCity is left
     * unchanged.
     */
    final void loadCityNames() {
        if (selectedAddress != null) {
            cityNames.clear();

            String city = cityText.getText().toString().trim();

            int selectIndex = 0;

            for (int i = 0; i < selectedAddress.city.size(); i++) {
                KeyValue kv = selectedAddress.city.get(i);
                if (kv != null && !TextUtils.isEmpty(kv.name)) {
                    cityNames.add(kv.name);
                    if (city.equals(kv.name)) {
                        selectIndex = cityNames.size() - 1;
                        selectedCity = kv;
                    }
                }
            }
            cityPicker.setItems(cityNames, selectIndex);
        }
    }

    private void initTitleBar() {
        View backBtn = findViewById(com.landeza.car.R.id.backBtn);
        backBtn.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(com.landeza.car.R.id.titleView);
        titleView.setText("预约维修服务");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case com.landeza.car.R.id.backBtn:
                onBackPressed();
                return;
            case R.id.cityLayout:
                cityPicker.showAtLocation(refreshView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return;
            // The address picker opens only once it has names; the city picker above opens even
            // when its list is empty.
            case R.id.addressLayout:
                if (addressNames.size() > 0) {
                    addressPicker.showAtLocation(refreshView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                return;
        }
    }

    /**
     * Passes the store and the original maintenance data under "store" and "pingce"; a null store
     * is ignored.
     */
    final void goToMasterSelect(StoreList store) {
        if (store != null) {
            Intent intent = new Intent(this, FromPingCeSelectMasterActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("store", store);
            b.putSerializable("pingce", maintenance);
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
