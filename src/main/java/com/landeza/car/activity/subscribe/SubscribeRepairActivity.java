/*
 * Shows shops in a horizontal pager for the parts due on the car, with address and city pickers
 * and a submit button that opens the next screen. initView reads IndexInfo and CheckCarInfo from
 * the intent and builds a comma-joined part id string from them. It then binds the views, sets up
 * the address and city, requests the shop list and fills the address picker. The shop list, part
 * price map, chosen store and repair project are fields that the callback, listener and handler
 * objects share, since each is built with this activity. onClickId handles the back, submit,
 * address and city views by id.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.activity.subscribe.adapter.SubscribeSelectStroeAdapter;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.RepairProject;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.entitys.SerializableMap;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ExpandLayout;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeRepairActivity extends BaseActivity {
    RecyclerViewPager storePager;
    BottomButton submitButton;
    View rootView;

    SubscribeSelectStroeAdapter storeAdapter;
    /**
     * Handed to storeAdapter in initView, so the adapter is built over this same list object.
     */
    List<StoreList> storeList = new ArrayList<>();
    IndexInfo indexInfo;
    CheckCarInfo checkCarInfo;
    /**
     * Comma-joined part ids with a trailing comma. For example, ids 5 and 9 give "5,9,". It stays
     * null when neither intent extra supplies parts.
     */
    String partIds;
    /**
     * Entries shown by the two pickers. loadAddressNames only appends to addressNames, while
     * loadCityNames clears cityNames before refilling it.
     */
    List<String> addressNames = new ArrayList<>(), cityNames = new ArrayList<>();
    TextView addressText;
    TextView cityText;
    private Address selectedAddress;
    private KeyValue selectedCity;
    private RelativeLayout addressLayout, cityLayout;
    private WheelPopupWindow addressPicker;
    WheelPopupWindow cityPicker;
    private List<Address> addressList;
    public String partPriceInfo;
    private PartPrice partPrice;
    /**
     * Submit moves on only when this map has entries. It is then passed on wrapped in a
     * SerializableMap.
     */
    Map<String, RepairProjectListBean> partPriceMap = new HashMap<>();
    /**
     * Given to both wheel pickers when initAddress builds them.
     */
    protected Handler handler = new RepairHandler(this);
    /**
     * Sent as the repair extra on submit.
     */
    RepairProject repairProject;
    /**
     * Sent as the store extra on submit. requestStoreList also reads it for the shop id.
     */
    StoreList store;

    FrameLayout addressPanel;
    LinearLayout bottomLayout;
    RelativeLayout titleLayout;
    FrameLayout storeContainer;
    FrameLayout footerFrame;
    LinearLayout contentLayout;
    LinearLayout serviceLayout;
    TextView serviceText;
    TextView serviceValueText;
    TextView serviceCountText;
    LinearLayout serviceContentLayout;
    ImageView serviceArrow;
    ExpandLayout serviceExpand;
    LinearLayout serviceItemsLayout;
    LinearLayout timeLayout;
    TextView timeStartText;
    TextView timeEndText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subscribe_repair_layout);
        // Either extra may be absent. The code that uses them checks each one for null.
        indexInfo = (IndexInfo) getIntent().getSerializableExtra("mInfo");
        checkCarInfo = (CheckCarInfo) getIntent().getSerializableExtra("CheckCarInfo");
        initTitleBar();
        // Must run after both extras are read, because it builds partIds and partPriceInfo from
        // them.
        setSelectedWhitePartIds();

        rootView = findViewById(R.id.rltv_main);
        storePager = (RecyclerViewPager) findViewById(R.id.rvp_parts);
        submitButton = (BottomButton) findViewById(R.id.btn_sure);
        submitButton.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        storePager.setLayoutManager(manager);

        initPagerListeners();

        // The adapter gets storeList itself, so the list must be filled in place, not replaced.
        storeAdapter = new SubscribeSelectStroeAdapter(this, storeList);
        storePager.setAdapter(storeAdapter);
        storePager.addOnPageChangedListener(new SubscribeRepairPageListener(this));


        // partPrice is still null here on first run. This gives it an empty PartPrice with an
        // empty partPrices list.
        if (partPrice == null) {
            partPrice = new PartPrice();
            partPrice.partPrices = new ArrayList<PartPrice.PartPricesBean>();
        }

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        storeContainer = (FrameLayout) findViewById(R.id.fl_store_layout);
        footerFrame = (FrameLayout) findViewById(R.id.fl_service_title);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        addressPanel = (FrameLayout) findViewById(R.id.fl_address_panel);
        addressText = (TextView) findViewById(R.id.txt_address_name);
        cityText = (TextView) findViewById(R.id.txt_city_name);
        addressLayout = (RelativeLayout) findViewById(R.id.ll_address_layout);
        cityLayout = (RelativeLayout) findViewById(R.id.ll_city_layout);

        serviceLayout = (LinearLayout) findViewById(R.id.ll_service_layout);
        serviceText = (TextView) findViewById(R.id.txt_service_title);
        serviceValueText = (TextView) findViewById(R.id.txt_service_content);
        serviceCountText = (TextView) findViewById(R.id.txt_count);
        serviceArrow = (ImageView) findViewById(R.id.imgv_arrow);
        serviceContentLayout = (LinearLayout) findViewById(R.id.ll_service_content_layout);
        serviceExpand = (ExpandLayout) findViewById(R.id.el_addon_list);
        serviceItemsLayout = (LinearLayout) findViewById(R.id.ll_service_items_layout);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time_layout);
        timeStartText = (TextView) findViewById(R.id.txt_start_time);
        timeEndText = (TextView) findViewById(R.id.txt_end_time);
        addressLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        // initAddress has to come before the two calls below. requestPartPrice reads
        // selectedCity, and loadAddressNames uses addressPicker and the text in addressText,
        // which are both set here.
        initAddress();

        // partIds may be null or empty. In that case requestPartPrice leaves the partIds parameter
        // out.
        requestPartPrice(partIds);
        loadAddressNames();
    }

    /**
     * From indexInfo it takes only parts whose isSelect is 0. From checkCarInfo it takes every
     * next part. When checkCarInfo has maintenance data, its partPriceInfo replaces the one from
     * indexInfo. If it also has next parts, its id string replaces partIds too. Example: indexInfo
     * parts with ids 3 and 7, where isSelect is 0 and 1, give "3,".
     */
    private void setSelectedWhitePartIds() {
        if (indexInfo != null && indexInfo.nextParts != null && indexInfo.nextParts.size() > 0) {
            partPriceInfo = indexInfo.partPriceInfo;
            StringBuilder sb = new StringBuilder();
            for (MainNextParts s : indexInfo.nextParts) {
                if (s.isSelect == 0) {
                    sb.append(s.id).append(",");
                }
            }
            // If no part has isSelect 0, this is the empty string rather than null.
            partIds = sb.toString();
        }
        if (checkCarInfo != null) {
            if (checkCarInfo.getMaintenance() != null) {
                partPriceInfo = checkCarInfo.partPriceInfo;
                if (checkCarInfo.getMaintenance().getNextParts() != null && checkCarInfo.getMaintenance().getNextParts().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (CheckCarInfo.MaintenanceBean.NextPartsBean s : checkCarInfo.getMaintenance().getNextParts()) {
                        sb.append(s.id).append(",");
                    }
                    partIds = sb.toString();
                }
            }
        }
    }


    /**
     * Reads the cached address list and builds the two wheel pickers around the shared handler.
     * Location is started only when Constant.plateLetterCode is empty. With an empty address list,
     * it asks AddressHelper to load the addresses. In that case the address text, city text and
     * selectedCity are left untouched.
     */
    public void initAddress() {
        addressList = AddressHelper.getAddressList();
        addressPicker = new WheelPopupWindow(this, handler, 3);
        cityPicker = new WheelPopupWindow(this, handler, 4);
        if (TextUtils.isEmpty(Constant.plateLetterCode)) {
            startLocation(new SubscribeRepairConfirmCallback(this));
        }
        if (addressList.size() <= 0) {
            AddressHelper.loadAddresses(new SubscribeRepairEmptyCallback(this));
        } else {
            // A saved city in Constant.selectedKeyValue takes priority. Its id is looked up in the
            // city-to-address map to get the address name. The city is then found by that address
            // name plus the saved city name.
            if (Constant.selectedKeyValue != null) {
                Map<String, Address> map = AddressHelper.buildCityToAddressMap();
                Address ad = map.get(Constant.selectedKeyValue.id);
                addressText.setText(ad.name);
                selectedCity = AddressHelper.findCityByName(ad.name, Constant.selectedKeyValue.name, addressList);
                cityText.setText(selectedCity.name);
            } else {
                // With no saved city, the plate letter code is used as the address text. The same
                // code, together with Constant.cityCode, is used to find the city.
                if (!TextUtils.isEmpty(Constant.plateLetterCode)) {
                    addressText.setText(Constant.plateLetterCode + "");
                }
                selectedCity = AddressHelper.findCityByName(Constant.plateLetterCode, Constant.cityCode, addressList);
                cityText.setText(selectedCity.name);
            }
        }
    }

    @Override
    public void onClickId(int id) {
        Intent intent = null;
        switch (id) {
            case R.id.parent_layout:
                NetUtils.logPoint("238-2");
                onBackPressed();
                break;
            case R.id.btn_sure:
                NetUtils.logPoint("238-1");
                // Submit does nothing until partPriceMap has at least one entry.
                if (partPriceMap.size() > 0) {
                    intent = new Intent(this, FromPingCeSelectMasterActivity.class);
                    intent.putExtra("mInfo", indexInfo);
                    intent.putExtra("store", store);
                    intent.putExtra("repair", repairProject);
                    intent.putExtra("partPriceMapCache", new SerializableMap(partPriceMap));
                    startActivity(intent);
                }
                break;
            case R.id.ll_address_layout: /*选择地址*/
                NetUtils.logPoint("238-5");
                // The address picker opens only after addressNames has entries. The city picker
                // opens without any such check.
                if (addressNames.size() > 0) {
                    addressPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ll_city_layout: /*选择城市*/
                NetUtils.logPoint("238-6");
                cityPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Fills addressNames from addressList, skipping null entries and empty names, and points the
     * picker at the name that equals the trimmed addressText. On a match it also stores
     * selectedAddress and rebuilds the city list for it. Example: names A, empty and B, with text
     * B, give the list [A, B] and index 1. With no match, index 0 is used and selectedAddress
     * keeps its earlier value.
     */
    final void loadAddressNames() {
        String address = addressText.getText().toString().trim();
        int find = 0;
        for (int i = 0; i < addressList.size(); i++) {
            Address add = addressList.get(i);
            if (add != null && !TextUtils.isEmpty(add.name)) {
                addressNames.add(add.name);
                if (address.equals(add.name)) {
                    // The index counts positions in addressNames, not addressList, because skipped
                    // entries shift positions.
                    find = addressNames.size() - 1;
                    selectedAddress = add;
                    loadCityNames();
                }
            }
        }
        addressPicker.setItems(addressNames, find);
    }

    /**
     * Rebuilds cityNames from the cities of selectedAddress. It points the city picker at the name
     * equal to the trimmed cityText and stores that city as selectedCity. Index 0 is used when no
     * name matches. Nothing changes when no address is selected.
     */
    final void loadCityNames() {
        if (selectedAddress == null) {
            return;
        }
        cityNames.clear();
        String city = cityText.getText().toString().trim();
        int find = 0;
        for (int i = 0; i < selectedAddress.city.size(); i++) {
            KeyValue value = selectedAddress.city.get(i);
            if (value != null && !TextUtils.isEmpty(value.name)) {
                cityNames.add(value.name);
                if (city.equals(value.name)) {
                    selectedCity = value;
                    find = cityNames.size() - 1;
                }
            }
        }
        cityPicker.setItems(cityNames, find);
    }

    private void initTitleBar() {
        findViewById(R.id.parent_layout).setOnClickListener(this);
        TextView txt = (TextView) findViewById(R.id.txt_title);
        txt.setText("选择保养配件");
    }

    /**
     * Requests the shop list for the current location and city. partIds is left out when ids is
     * null or empty, and the city when selectedCity is not set. Needs App.currentUser to be set.
     */
    final void requestPartPrice(String ids) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(ids))
            params.put("partIds", ids);
        // Coordinates are sent as strings taken from Constant.longitude and Constant.latitude.
        params.put("lng", Constant.longitude + "");
        params.put("lat", Constant.latitude + "");
        if (selectedCity != null) {
            params.put("city", selectedCity.name);
        }
        params.put("memberId", App.currentUser.memberId);
        params.put("enable", "1");
        if (indexInfo != null) {
            params.put("onlyPay", "0");
        } else {
            params.put("onlyPay", "0");
        }
        // The reply goes to StoreListCallback, built with this activity. The loading dialog is
        // shown after the request has been started.
        final PayApi api = new PayApi(new StoreListCallback(this));
        api.getPayShopList(params);
        showLoadingDialog("");
    }

    /**
     * Requests the repair project list for the chosen store and does nothing while store is null.
     * The reply goes to RepairProjectCallback. planDate is always sent as an empty string.
     */
    public void requestStoreList() {
        RequestParams param = new RequestParams();
        if (store == null) {
            return;
        }
        param.put("shopId", store.id);
        param.put("memberId", App.currentUser.memberId);
        param.put("planDate", "");
        PayApi api = new PayApi(new RepairProjectCallback(this));

        api.getRepairProjectList(param);
    }


    /**
     * 监听某些状态
     */
    private void initPagerListeners() {
        // Two scroll listeners and one layout-change listener are attached, each built with this
        // activity.
        storePager.setHasFixedSize(true);
        storePager.setLongClickable(true);
        storePager.addOnScrollListener(new SubscribeRepairScaleListener(this));
        storePager.addOnScrollListener(new SubscribeRepairScrollListener(this));
        storePager.addOnLayoutChangeListener(new SubscribeRepairLayoutListener(this));
    }
}
