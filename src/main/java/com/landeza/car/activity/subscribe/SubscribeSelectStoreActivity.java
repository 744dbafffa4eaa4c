/*
 * Lets the user choose a shop in a horizontal pager, then the parts and prices for that shop,
 * before opening the next screen. initView reads the intent extras and builds a comma-joined part
 * id string. It wires the shop pager, a price list and a parts list with adapters over one
 * PartPrice. It sets up the address and city, then requests the shop list and fills the address
 * picker. requestStoreParts asks for part prices for a store and adds materiel ids gathered from
 * the static materielSelections map. Submit passes indexInfo, partPriceInfo, the store, partPrice
 * and materielIds to the next screen.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.activity.subscribe.adapter.PartPriceListAdapter;
import com.landeza.car.activity.subscribe.adapter.SubscribeSelectStroeAdapter;
import com.landeza.car.activity.subscribe.adapter.SubscribeSelectStroePartsAdapterRecyView;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ExpandLayout;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeSelectStoreActivity extends BaseActivity {
    private RecyclerView partsRecyclerView;
    private ListView listView;
    RecyclerViewPager storePager;
    private BottomButton submitButton;
    View rootView;
    SubscribeSelectStroeAdapter storeAdapter;
    PartPriceListAdapter partPriceAdapter;
    SubscribeSelectStroePartsAdapterRecyView partsAdapter;
    /**
     * Handed to storeAdapter, so the adapter is built over this same list object.
     */
    List<StoreList> storeList = new ArrayList<>();
    IndexInfo indexInfo;
    CheckCarInfo checkCarInfo;
    /**
     * Comma-joined part ids with a trailing comma, such as "5,9,". requestStoreParts falls back to
     * this value when it gets no ids.
     */
    String partIds;
    List<String> addressNames = new ArrayList<>(), cityNames = new ArrayList<>();
    TextView addressText, cityText;
    private Address selectedAddress;
    private KeyValue selectedCity;
    private RelativeLayout addressLayout, cityLayout;
    private WheelPopupWindow addressPicker;
    WheelPopupWindow cityPicker;
    private List<Address> addressList;
    public String partPriceInfo;
    PartPrice partPrice;
    Map<String, PartPrice> partPriceMap = new HashMap<>();
    /**
     * Given to both wheel pickers. requestStoreParts sends message 7 to it.
     */
    Handler handler = new SubscribeSelectStoreHandler(this);
    private Map<String, PartPrice.PartPricesBean> partPricesBeanMap = new HashMap<>();
    StoreList store;

    RelativeLayout titleLayout;
    FrameLayout storeContainer, titleFrame, bottomFrame;
    LinearLayout footerLayout;

    /*保养时间-开始*/
    LinearLayout timeLayout;
    TextView timeStartText, timeEndText, timeText;
    ImageView timeArrow;
    ExpandLayout timeExpand;
    LinearLayout timeOptionsLayout;

    /*保养配件*/
    LinearLayout serviceLayout;
    TextView serviceText;
    private ImageView serviceArrow;
    private ExpandLayout serviceExpand;
    LinearLayout serviceItemsLayout;
    /**
     * Set by requestStoreParts from materielSelections and sent as an extra on submit. It stays
     * null until a request finds a selection.
     */
    private String materielIds;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_contact_info_layout);
        indexInfo = (IndexInfo) getIntent().getSerializableExtra("mInfo");
        checkCarInfo = (CheckCarInfo) getIntent().getSerializableExtra("CheckCarInfo");
        initTitleBar();
        // From indexInfo, only parts with isSelect 0 are joined. From checkCarInfo, every next
        // part is joined. When checkCarInfo has maintenance data, its partPriceInfo and, if it has
        // next parts, its id string replace the indexInfo values.
        if (indexInfo != null && indexInfo.nextParts != null && indexInfo.nextParts.size() > 0) {
            partPriceInfo = indexInfo.partPriceInfo;
            StringBuilder sb = new StringBuilder();
            for (MainNextParts s : indexInfo.nextParts) {
                if (s.isSelect == 0) {
                    sb.append(s.id).append(",");
                }
            }
            // This is the empty string, not null, when no part has isSelect 0.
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
        rootView = findViewById(R.id.rltv_main);
        storePager = (RecyclerViewPager) findViewById(R.id.rvp_parts);
        submitButton = (BottomButton) findViewById(R.id.btn_sure);
        submitButton.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        storePager.setLayoutManager(manager);

        initPagerListeners();

        storeAdapter = new SubscribeSelectStroeAdapter(this, storeList);
        storePager.setAdapter(storeAdapter);
        storePager.addOnPageChangedListener(new SelectStorePageListener(this));

        listView = (ListView) findViewById(R.id.lv_price);
        partsRecyclerView = (RecyclerView) findViewById(R.id.rv_parts);
        LinearLayoutManager partsManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        partsRecyclerView.setLayoutManager(partsManager);

        // partPrice is null on first run, so both adapters get an empty PartPrice with an empty
        // partPrices list.
        if (partPrice == null) {
            partPrice = new PartPrice();
            partPrice.partPrices = new ArrayList<PartPrice.PartPricesBean>();
        }

        // Both adapters receive the same partPrice instance, each with its own pair of listener
        // objects built with this activity.
        partPriceAdapter = new PartPriceListAdapter(this, partPrice,
                new PartSelectionCallback(this), new PartIdsSubmitListener(this));
        partsAdapter = new SubscribeSelectStroePartsAdapterRecyView(this, partPrice,
                new PartIdsSubmitPlainListener(this), new PartIdsSubmitTaggedListener(this));
        partsRecyclerView.setAdapter(partsAdapter);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        storeContainer = (FrameLayout) findViewById(R.id.fl_store_layout);
        titleFrame = (FrameLayout) findViewById(R.id.fl_service_title);
        footerLayout = (LinearLayout) findViewById(R.id.content_layout);
        bottomFrame = (FrameLayout) findViewById(R.id.fl_bottom);

        timeLayout = (LinearLayout) findViewById(R.id.ll_maintain_time_layout);
        timeStartText = (TextView) findViewById(R.id.txt_maintain_start_time);
        timeEndText = (TextView) findViewById(R.id.txt_maintain_end_time);
        timeText = (TextView) findViewById(R.id.txt_time_title);
        timeArrow = (ImageView) findViewById(R.id.imgv_time_arrow);
        timeExpand = (ExpandLayout) findViewById(R.id.el_time_list);
        timeOptionsLayout = (LinearLayout) findViewById(R.id.ll_time_options_layout);

        serviceLayout = (LinearLayout) findViewById(R.id.ll_parts_layout);
        serviceText = (TextView) findViewById(R.id.txt_parts_title);
        serviceArrow = (ImageView) findViewById(R.id.imgv_parts_arrow);
        serviceExpand = (ExpandLayout) findViewById(R.id.el_parts_list);
        serviceItemsLayout = (LinearLayout) findViewById(R.id.ll_parts_items_layout);

        addressText = (TextView) findViewById(R.id.txt_address_name);
        cityText = (TextView) findViewById(R.id.txt_city_name);
        addressLayout = (RelativeLayout) findViewById(R.id.ll_address_layout);
        cityLayout = (RelativeLayout) findViewById(R.id.ll_city_layout);

        addressLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        addressList = AddressHelper.getAddressList();
        addressPicker = new WheelPopupWindow(this, handler, 3);
        cityPicker = new WheelPopupWindow(this, handler, 4);
        // Location is started only when Constant.plateLetterCode is empty.
        if (TextUtils.isEmpty(Constant.plateLetterCode)) {
            startLocation(new NoOpCallbackListener(this));
        }
        // With no cached addresses, loading is requested and the address text, city text and
        // selectedCity stay unset.
        if (addressList.size() <= 0) {
            AddressHelper.loadAddresses(new NoOpResponseListener(this));
        } else {
            // A saved city in Constant.selectedKeyValue takes priority. Its id gives the address
            // name through the city-to-address map, and the city is found by that name plus the
            // saved city name.
            if (Constant.selectedKeyValue != null) {
                Map<String, Address> map = AddressHelper.buildCityToAddressMap();
                Address ad = map.get(Constant.selectedKeyValue.id);
                addressText.setText(ad.name);
                selectedCity = AddressHelper.findCityByName(ad.name, Constant.selectedKeyValue.name, addressList);
                cityText.setText(selectedCity.name);
            } else {
                // With no saved city, the plate letter code fills the address text and is used
                // with Constant.cityCode to find the city.
                if (!TextUtils.isEmpty(Constant.plateLetterCode)) {
                    addressText.setText(Constant.plateLetterCode + "");
                }
                selectedCity = AddressHelper.findCityByName(Constant.plateLetterCode, Constant.cityCode, addressList);
                cityText.setText(selectedCity.name);
            }
        }
        // Must follow the address setup. requestPartPrice reads selectedCity, and loadAddressNames
        // uses addressPicker and the text in addressText.
        requestPartPrice(partIds);
        loadAddressNames();
    }

    @Override
    public void onClickId(int id) {
        Intent intent = null;
        switch (id) {
            case R.id.parent_layout:
                this.onBackPressed();
                break;
            case R.id.btn_sure:
                // Unlike the repair screen, submit opens the next screen without checking whether
                // any prices were loaded.
                intent = new Intent(this, FromMainSelectMasterActivity.class);
                intent.putExtra("mInfo", indexInfo);
                intent.putExtra("partPriceInfo", partPriceInfo);
                intent.putExtra("store", store);
                intent.putExtra("partprice", partPrice);
                intent.putExtra("materielIds", materielIds);
                startActivity(intent);
                break;
            case R.id.ll_address_layout: /*选择地址*/
                // The address picker opens only after addressNames has entries.
                if (addressNames.size() > 0) {
                    addressPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ll_city_layout: /*选择城市*/
                cityPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Fills addressNames from addressList, skipping null entries and empty names, and selects the
     * entry equal to the trimmed addressText. A match also stores selectedAddress and rebuilds the
     * city list. Example: names A, empty and B, with text B, give [A, B] and index 1. With no
     * match, index 0 is used.
     */
    final void loadAddressNames() {
        String address = addressText.getText().toString().trim();
        int find = 0;
        for (int i = 0; i < addressList.size(); i++) {
            Address add = addressList.get(i);
            if (add != null && !TextUtils.isEmpty(add.name)) {
                addressNames.add(add.name);
                if (address.equals(add.name)) {
                    find = addressNames.size() - 1;
                    selectedAddress = add;
                    loadCityNames();
                }
            }
        }
        addressPicker.setItems(addressNames, find);
    }

    /**
     * Rebuilds cityNames from the cities of selectedAddress and selects the one equal to the
     * trimmed cityText, storing it as selectedCity. Index 0 is used when none match. It returns at
     * once when no address is selected.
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
     * Requests shops for the current location and city. onlyPay is "1" only when the screen was
     * opened with indexInfo. The city is sent only when selectedCity is set. Needs App.currentUser
     * to be set.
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
        if (indexInfo != null) {
            params.put("onlyPay", "1");
        } else {
            params.put("onlyPay", "0");
        }
        // The reply goes to StoreListResponseListener. The loading dialog is shown after the
        // request starts.
        final PayApi api = new PayApi(new StoreListResponseListener(this));
        api.getPayShopList(params);
        showLoadingDialog("");
    }

    /**
     * Same as the three-argument form with an empty pager string.
     */
    void requestStoreParts(final StoreList mStore, String ids) {
        requestStoreParts(mStore, ids, "");
    }

    /**
     * Requests part prices for mStore. It returns with no request when mStore is null. When
     * mStore.isPayUsable is 0, it sends message 7 to the handler and stops. The request goes out
     * only while the store field is also set, but the shop id comes from mStore.
     */
    void requestStoreParts(final StoreList mStore, String ids, final String pager) {
        if (mStore == null) {
            return;
        }
        if (mStore.isPayUsable == 0) {
            handler.sendEmptyMessage(7);
            return;
        }
        // The callback keeps ids and pager, so the reply can be matched to this request.
        final PayApi api = new PayApi(new PartPriceCallback(this, ids, pager));

        RequestParams params = new RequestParams();
        if (store != null) {
            if (materielSelections != null && materielSelections.size() > 0) {
                // joins the materiel ids chosen for every part
                StringBuffer sb = new StringBuffer();
                // Values are appended with no separator, in HashMap key order. Each value must
                // therefore carry its own delimiter for the ids to stay apart. For example, "4,"
                // and "9," give "4,9," or "9,4,".
                for (String k : materielSelections.keySet()) {
                    if (!TextUtils.isEmpty(materielSelections.get(k))) {
                        sb.append(materielSelections.get(k));
                    }
                }
                materielIds = sb.toString();
                // materielIds is recomputed only when materielSelections has entries. Otherwise it
                // keeps its earlier value, and submit still passes that value on.
                if (!TextUtils.isEmpty(materielIds)) {
                    params.put("materielIds", materielIds);
                    // The same joined string is sent under both parameter names.
                    params.put("materielId", materielIds);
                }
            }
            params.put("shopId", mStore.id);
            // Without ids, the partIds built in initView are sent instead.
            if (!TextUtils.isEmpty(ids)) {
                params.put("partIds", ids);
            } else {
                params.put("partIds", partIds);
            }
            params.put("memberId", App.currentUser.memberId);
            api.getPayPartPrice(params);
            showLoadingDialog();
        }
    }

    /**
     * Static, so its entries are shared by every instance of this screen and survive after the
     * screen closes. requestStoreParts reads the value for each part.
     */
    public static Map<String, String> materielSelections = new HashMap<>();

    /**
     * 监听某些状态
     */
    private void initPagerListeners() {
        // Two scroll listeners and one layout-change listener are attached, each built with this
        // activity.
        storePager.setHasFixedSize(true);
        storePager.setLongClickable(true);
        storePager.addOnScrollListener(new SelectStoreScaleListener(this));
        storePager.addOnScrollListener(new SelectStoreScrollListener(this));
        storePager.addOnLayoutChangeListener(new SelectStoreLayoutListener(this));
    }
}
