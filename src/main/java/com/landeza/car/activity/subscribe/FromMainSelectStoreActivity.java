/*
 * Lets the user choose a maintenance shop by region before moving on to staff selection. initView
 * reads index or car-check info from the intent, and collectPartIds turns the needed parts into a
 * comma-separated id string. That string decides the data source: the part-based shop list from
 * loadStoresByParts when it is non-empty, otherwise loadRecommendStores. initRegionData and
 * initProvinceList fill the province and city labels and wheel pickers from AddressHelper, and
 * selectedCity feeds the shop request. selectStoreWithParts fetches part prices for a pay-enabled
 * shop. The next button forwards selectedStore, selectedPartPrice, partPriceInfo and materielIds
 * to FromMainSelectMasterActivity.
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
import com.landeza.car.api.CarServiceApi;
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
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ExpandLayout;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FromMainSelectStoreActivity extends BaseActivity {
	LinearLayout bottomLayout;
	FrameLayout bottomFrame;
	TextView provinceText;
	TextView cityText;
	private List<Address> addresses;
	private RelativeLayout provinceSelector;
	private RelativeLayout citySelector;
	private WheelPopupWindow provincePicker;
	WheelPopupWindow cityPicker;
	View anchorView;
	private BottomButton nextButton;
	LinearLayout serviceLayout;
	TextView serviceText;
	private ImageView serviceArrow;
	private ExpandLayout serviceExpand;
	LinearLayout serviceItemsLayout;
	LinearLayout timeLayout;
	TextView timeLabel;
	TextView timeStartText;
	TextView timeEndText;
	ImageView timeArrow;
	ExpandLayout timeExpand;
	LinearLayout timeOptionsLayout;
	LinearLayout carLayout;
	LinearLayout carDetailLayout;
	TextView carNameText;
	TextView carPlateText;
	TextView carModelText;
	LinearLayout carInfoLayout;
	ImageView carArrow;
	ExpandLayout carExpand;
	LinearLayout carOptionsLayout;
	TextView mileageText;
	TextView mileageValueText;
	LinearLayout itemLayoutOne;
	LinearLayout itemLayoutTwo;
	TextView itemTitleOne;
	TextView itemTitleTwo;
	LinearLayout partsLayout;
	ImageView partsArrow;
	TextView partsText;
	ExpandLayout partsExpand;
	LinearLayout partsOptionsLayout;
	LinearLayout oilLayout;
	TextView oilNameText;
	TextView oilValueText;
	LinearLayout laborLayout;
	TextView laborNameText;
	TextView laborValueText;
	private String province;
	private String city;
	String shopId;
	String partIds;
	public String partPriceInfo;
	RecyclerViewPager storePager;
	RelativeLayout storeContainer;
	FrameLayout titleFrame;
	FrameLayout footerFrame;
	SubscribeSelectStroeAdapter storeAdapter;
	/**
	 * Backing list for the horizontal store pager; the adapter is built over this instance in
	 * initView.
	 */
	List<StoreList> storeList = new ArrayList<StoreList>();
	/**
	 * Filled by initProvinceList in the same order as the province picker rows, so an index into
	 * it is a picker row index.
	 */
	List<String> provinceNames = new ArrayList<String>();
	/**
	 * Rebuilt from scratch by initCityList each time, so it only ever holds the cities of
	 * selectedAddress.
	 */
	List<String> cityNames = new ArrayList<String>();
	Map<String, View> viewCache = new HashMap<String, View>();
	Map<String, PartPrice> partPriceMap = new HashMap<String, PartPrice>();
	protected Handler handler = new StoreSelectUiHandler(this);
	private Map<String, PartPrice.PartPricesBean> partPriceCache = new HashMap<String, PartPrice.PartPricesBean>();
	private Address selectedAddress;
	private KeyValue selectedCity;
	IndexInfo info;
	String materielIds;
	StoreList selectedStore;
	CheckCarInfo checkCarInfo;
	PartPrice selectedPartPrice;
	/**
	 * Static, so every instance of this activity shares it and it persists beyond a single screen.
	 * selectStoreWithParts concatenates its non-empty values into materielIds.
	 */
	public static Map<String, String> materielIdMap = new HashMap<String, String>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_subscribe_mainselect_store);

		Intent intent = getIntent();
		info = (IndexInfo) intent.getSerializableExtra("mInfo");
		checkCarInfo = (CheckCarInfo) intent.getSerializableExtra("CheckCarInfo");
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		shopId = intent.getStringExtra("shopId");

		initTitleBar();

		// This runs before any views are looked up, and when no part ids are found it already
		// starts loadRecommendStores from here.
		collectPartIds();

		anchorView = findViewById(R.id.pagerLayout);
		storePager = (RecyclerViewPager) findViewById(R.id.storePager);
		nextButton = (BottomButton) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		storePager.setLayoutManager(linearLayoutManager);
		// Scroll and layout listeners are added before the adapter is set; they receive this
		// activity rather than the pager.
		initRecyclerView();

		storeAdapter = new SubscribeSelectStroeAdapter(this, storeList);
		storePager.setAdapter(storeAdapter);
		storePager.addOnPageChangedListener(new StorePageChangeListener(this));

		// selectedPartPrice is still null at this point on every fresh start, so the next screen
		// always receives a PartPrice with a non-null, initially empty partPrices list.
		if (selectedPartPrice == null) {
			selectedPartPrice = new PartPrice();
			selectedPartPrice.partPrices = new ArrayList<PartPrice.PartPricesBean>();
		}

		storeContainer = (RelativeLayout) findViewById(R.id.storeContainer);
		titleFrame = (FrameLayout) findViewById(R.id.loadingContainer);
		footerFrame = (FrameLayout) findViewById(R.id.retryLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		bottomFrame = (FrameLayout) findViewById(R.id.bottomFrame);
		timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
		timeLabel = (TextView) findViewById(R.id.timeLabel);
		timeStartText = (TextView) findViewById(R.id.timeStartText);
		timeEndText = (TextView) findViewById(R.id.timeEndText);
		timeArrow = (ImageView) findViewById(R.id.timeArrow);
		timeExpand = (ExpandLayout) findViewById(R.id.timeExpand);
		timeOptionsLayout = (LinearLayout) findViewById(R.id.timeOptionsLayout);
		serviceLayout = (LinearLayout) findViewById(R.id.serviceLayout);
		serviceText = (TextView) findViewById(R.id.serviceText);
		serviceArrow = (ImageView) findViewById(R.id.serviceArrow);
		serviceExpand = (ExpandLayout) findViewById(R.id.serviceExpand);
		serviceItemsLayout = (LinearLayout) findViewById(R.id.serviceItemsLayout);
		provinceText = (TextView) findViewById(R.id.provinceText);
		cityText = (TextView) findViewById(R.id.cityText);
		provinceSelector = (RelativeLayout) findViewById(R.id.provinceSelector);
		citySelector = (RelativeLayout) findViewById(R.id.citySelector);
		carLayout = (LinearLayout) findViewById(R.id.carLayout);
		carDetailLayout = (LinearLayout) findViewById(R.id.carDetailLayout);
		carNameText = (TextView) findViewById(R.id.carNameText);
		carPlateText = (TextView) findViewById(R.id.carPlateText);
		carModelText = (TextView) findViewById(R.id.carModelText);
		carArrow = (ImageView) findViewById(R.id.carArrow);
		carInfoLayout = (LinearLayout) findViewById(R.id.carInfoLayout);
		carExpand = (ExpandLayout) findViewById(R.id.carExpand);
		carOptionsLayout = (LinearLayout) findViewById(R.id.carOptionsLayout);
		mileageText = (TextView) findViewById(R.id.mileageText);
		mileageValueText = (TextView) findViewById(R.id.mileageValueText);
		itemLayoutOne = (LinearLayout) findViewById(R.id.itemLayoutOne);
		itemLayoutTwo = (LinearLayout) findViewById(R.id.itemLayoutTwo);
		itemTitleOne = (TextView) findViewById(R.id.itemTitleOne);
		itemTitleTwo = (TextView) findViewById(R.id.itemTitleTwo);
		partsLayout = (LinearLayout) findViewById(R.id.partsLayout);
		partsArrow = (ImageView) findViewById(R.id.partsArrow);
		partsText = (TextView) findViewById(R.id.partsText);
		partsExpand = (ExpandLayout) findViewById(R.id.partsExpand);
		partsOptionsLayout = (LinearLayout) findViewById(R.id.partsOptionsLayout);
		oilLayout = (LinearLayout) findViewById(R.id.oilLayout);
		oilNameText = (TextView) findViewById(R.id.oilNameText);
		oilValueText = (TextView) findViewById(R.id.oilValueText);
		laborLayout = (LinearLayout) findViewById(R.id.laborLayout);
		laborNameText = (TextView) findViewById(R.id.laborNameText);
		laborValueText = (TextView) findViewById(R.id.laborValueText);

		// initRegionData writes provinceText and cityText, so it has to come after those views are
		// found above.
		provinceSelector.setOnClickListener(this);
		citySelector.setOnClickListener(this);
		initRegionData();

		// loadStoresByParts sends selectedCity, which initRegionData has just set, so this order
		// matters.
		if (!TextUtils.isEmpty(partIds)) {
			loadStoresByParts(partIds);
		}

		// initProvinceList matches rows against the province label text that initRegionData has
		// just set.
		initProvinceList();
	}

	/**
	 * Builds partIds as ids joined by commas, each followed by one, so selected ids 3 and 7 give
	 * "3,7,". From info only parts with isSelect 0 are kept. If checkCarInfo has a maintenance
	 * block, its partPriceInfo replaces the one taken from info. When that block also lists next
	 * parts, its ids replace partIds entirely, and those parts are not filtered. With no ids from
	 * either source, it starts the recommendation request instead.
	 */
	final void collectPartIds() {
		if (info != null) {
			if (info.nextParts != null && info.nextParts.size() > 0) {
				partPriceInfo = info.partPriceInfo;

				StringBuilder sb = new StringBuilder();
				for (MainNextParts part : info.nextParts) {
					if (part.isSelect == 0) {
						sb.append(part.id);
						sb.append(",");
					}
				}
				partIds = sb.toString();
			}
		}

		if (checkCarInfo != null && checkCarInfo.getMaintenance() != null) {
			partPriceInfo = checkCarInfo.partPriceInfo;
			if (checkCarInfo.getMaintenance().getNextParts() != null &&
					checkCarInfo.getMaintenance().getNextParts().size() > 0){
				StringBuilder sb = new StringBuilder();
				for (CheckCarInfo.MaintenanceBean.NextPartsBean part : checkCarInfo.getMaintenance().getNextParts()) {
					sb.append(part.id);
					sb.append(",");
				}
				partIds = sb.toString();
			}
		}

		// partIds stays null when neither source has parts, and TextUtils.isEmpty treats null as
		// empty.
		if (TextUtils.isEmpty(partIds)) {
			loadRecommendStores();
		}
	}

	/**
	 * Loads the region list and creates both pickers bound to the shared handler. If the list is
	 * empty it starts an asynchronous load and leaves the labels untouched. Otherwise the labels
	 * come from the first available source: Constant.selectedKeyValue, then the intent's province
	 * and city, then Constant.plateLetterCode and Constant.cityCode.
	 */
	public void initRegionData() {
		addresses = AddressHelper.getAddressList();
		provincePicker = new WheelPopupWindow(this, handler, 3);
		cityPicker = new WheelPopupWindow(this, handler, 4);

		// A location request is started only when no plate letter code is known yet; its callback
		// is EmptyCallback.
		if (TextUtils.isEmpty(Constant.plateLetterCode)) {
			requestLocation(new EmptyCallback(this));
		}

		if (addresses.size() <= 0) {
			AddressHelper.loadAddresses(new NoOpCallback(this));
		} else {
			if (Constant.selectedKeyValue != null) {
				// The city-to-province map is keyed by the selected key value's id, and the
				// province found there is used to look up the city by name.
				Address tmpAddress = AddressHelper.buildCityToAddressMap().get(
						Constant.selectedKeyValue.id);
				provinceText.setText(tmpAddress.name);
				selectedCity = AddressHelper.findCityByName(tmpAddress.name, Constant.selectedKeyValue.name,
						addresses);
				cityText.setText(selectedCity.name);
			} else {
				if(!TextUtils.isEmpty(province)) {
					if(!TextUtils.isEmpty(province)){
						provinceText.setText("" + province);
					}
					// When province is non-empty, city is looked up within that province;
					// selectedCity is dereferenced right away, so the lookup must find it.
					selectedCity = AddressHelper.findCityByName(province, city, addresses);
					cityText.setText(selectedCity.name);
				}else {
					if(!TextUtils.isEmpty(Constant.plateLetterCode)) {
						provinceText.setText(Constant.plateLetterCode+"");
					}
					selectedCity = AddressHelper.findCityByName(
							Constant.plateLetterCode, Constant.cityCode, addresses);
					cityText.setText(selectedCity.name);
				}
			}
		}
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.provinceSelector:
			// The province picker opens only after initProvinceList has put at least one name in
			// it; the city picker has no such check.
			if (provinceNames.size() > 0) {
				provincePicker.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;

		case R.id.citySelector:
			cityPicker.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		case R.id.nextButton:
			// Passes the current selection to staff selection; FromMainSelectMasterActivity reads
			// the same extra keys.
			Intent intent = new Intent(this, FromMainSelectMasterActivity.class);
			intent.putExtra("mInfo", info);
			intent.putExtra("partPriceInfo", partPriceInfo);
			intent.putExtra("store", selectedStore);
			intent.putExtra("partprice", selectedPartPrice);
			intent.putExtra("materielIds", materielIds);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Picker rows skip null or unnamed addresses, so the selected index counts kept names, not raw
	 * list positions. For example, with addresses [A, null, B] and label "B", provinceNames
	 * becomes [A, B] and selectedIndex is 1. On a match, selectedAddress is set and the city
	 * picker is built; if several match, the last one wins. With no match the picker defaults to
	 * row 0.
	 */
	final void initProvinceList() {
		String currentProvince = provinceText.getText().toString().trim();
		int selectedIndex = 0;
		for (int i = 0; i < addresses.size(); i++) {
			Address address = addresses.get(i);

			if (address != null && !TextUtils.isEmpty(address.name)) {
				provinceNames.add(address.name);

				if (currentProvince.equals(address.name)) {
					selectedAddress = address;
					initCityList();
					selectedIndex = provinceNames.size() - 1;
				}
			}
		}

		provincePicker.setItems(provinceNames, selectedIndex);
	}

	/**
	 * Does nothing until selectedAddress is set. It uses the same kept-name indexing as
	 * initProvinceList, matches against the city label text, and updates selectedCity to the
	 * matching KeyValue.
	 */
	final void initCityList() {
		if (selectedAddress != null) {
			cityNames.clear();

			String currentCity = cityText.getText().toString().trim();
			int selectedIndex = 0;
			for (int i = 0; i < selectedAddress.city.size(); i++) {
				KeyValue city = selectedAddress.city.get(i);

				if (city != null && !TextUtils.isEmpty(city.name)) {
					cityNames.add(city.name);

					if (currentCity.equals(city.name)) {
						selectedCity = city;
						selectedIndex = cityNames.size() - 1;
					}
				}
			}

			cityPicker.setItems(cityNames, selectedIndex);
		}
	}

	private void initTitleBar() {
		findViewById(R.id.backButton).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("预约保养服务");
	}

	/**
	 * Requests the shop list around Constant.longitude and Constant.latitude for the selected
	 * city. App.currentUser must be non-null here. The city is sent only when selectedCity is set,
	 * and partIds only when it is non-empty.
	 */
	final void loadStoresByParts(String partIds) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(partIds)) {
			params.put("partIds", partIds);
		}

		params.put("lng", "" + Constant.longitude);
		params.put("lat", "" + Constant.latitude);
		if (selectedCity != null) {
			params.put("city", selectedCity.name);
		}
		params.put("memberId", App.currentUser.memberId);
		params.put("enable", "1");
		if (info != null) {
			params.put("onlyPay", "0");
		} else {
			params.put("onlyPay", "0");
		}

		PayApi api = new PayApi(new StoreListCallback(this));
		api.getPayShopList(params);
		showLoadingDialog("");
	}

	/**
	 * Shorthand for selectStoreWithParts with an empty material id.
	 */
	void selectStore(StoreList store, String partId) {
		selectStoreWithParts(store, partId, "");
	}

	/**
	 * Without part ids it falls back to loading recommendations. Otherwise it sends message 11
	 * first. For a shop that is pay-enabled and has totalPayPrice other than -1, it requests part
	 * prices, but only while selectedStore is non-null; any other shop gets message 7 instead. The
	 * reply goes to PartPriceCallback2 with the partId and materielId passed in.
	 */
	void selectStoreWithParts(StoreList store, String partId, String materielId) {
		if (store != null) {
			if (TextUtils.isEmpty(partIds)) {
				loadRecommendStores();
			} else {
				handler.sendEmptyMessage(11);
				if (store.isPayUsable != 0 && store.shopPro.totalPayPrice != -1) {
					PayApi api = new PayApi(new PartPriceCallback2(this, partId, materielId));
					RequestParams params = new RequestParams();
					if (selectedStore != null) {
						if (materielIdMap != null && materielIdMap.size() > 0) {
							StringBuffer sb = new StringBuffer();
							// Values are appended in HashMap iteration order with no separator
							// added; empty values are skipped, so a map of only empty values
							// leaves materielIds empty and neither materiel key is sent.
							for(String key : materielIdMap.keySet()){
								if(!TextUtils.isEmpty(materielIdMap.get(key))){
									sb.append(materielIdMap.get(key));
								}
							}

							materielIds = sb.toString();
							if (!TextUtils.isEmpty(materielIds)) {
								params.put("materielIds", materielIds);
								params.put("materielId", materielIds);
							}
						}
						params.put("shopId", store.id);
						// A specific partId overrides the full partIds string collected at
						// start-up.
						if (!TextUtils.isEmpty(partId)) {
							params.put("partIds", partId);
						} else {
							params.put("partIds", partIds);
						}
						// App.currentUser is dereferenced without a check, so a user must be set
						// before a store is selected.
						params.put("memberId", App.currentUser.memberId);
						params.put("partPriceInfo", partPriceInfo);

						api.getPayPartPrice(params);

						showLoadingDialog();
					}
				} else {
					handler.sendEmptyMessage(7);
				}
			}
		}
	}

	private void initRecyclerView() {
		storePager.setHasFixedSize(true);
		storePager.setLongClickable(true);
		storePager.addOnScrollListener(new CarouselScrollListener(this));
		storePager.addOnScrollListener(new StoreScaleScrollListener(this));
		storePager.addOnLayoutChangeListener(new StoreLayoutChangeListener(this));
	}

	/**
	 * Requests the detection index for the default member car, which must exist. The region,
	 * weather and temp parameters come from the Constant.selected* fields when selectedKeyValue is
	 * set; otherwise they come from the located city short name, weather and temperature. The
	 * reply goes to IndexInfoCallback2.
	 */
	public void loadRecommendStores() {
		CarServiceApi api = new CarServiceApi(new IndexInfoCallback2(this));
		RequestParams params = new RequestParams();
		params.put("carId", MemberCarHelper.getDefaultMemberCar().getCarId());
		if(Constant.selectedKeyValue != null) {
			params.put("regionId", Constant.selectedKeyValue.id);
			params.put("weather", Constant.selectedProvince);
			params.put("temp", Constant.selectedCityName);
		}else {
			params.put("regionId", Constant.cityShortName);
			params.put("weather", Constant.weather);
			params.put("temp", Constant.temperature);
		}
		api.getDetectionIndex(params);
		showLoadingDialog();
	}

}
