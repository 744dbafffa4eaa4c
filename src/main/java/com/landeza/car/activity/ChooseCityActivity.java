/*
 * City picker. It loads the nationwide list from a cached JSON string or from bundled data, gives
 * each city an initial letter from its pinyin, sorts the list and shows it under a header holding
 * the located city and the recently used cities. Recent cities come from the per-user preferences
 * when present and otherwise from the server, and a side letter bar scrolls the list through
 * SectionScrollListener. Choosing a city goes through selectCity, which stores it in
 * Constant.selectedKeyValue and moves it to the front of the recent list. It then saves that list
 * locally and to the server, broadcasts the change action with the city name and closes the
 * screen.
 */
package com.landeza.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CityData;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.RecentCitys;
import com.landeza.car.widget.AutoViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市界面
 */
public class ChooseCityActivity extends BaseActivity {

	LinearLayout recentCityContainer;
	ListView cityListView;
	private SideBarCity sideBar;

	/** 所有的城市信息 */
	private List<CityData> cityDataList;

	private CityComparator cityComparator;
	
	CityListAdapter cityAdapter;
	
	private View headerView;
	
	TextView locationText;
	AutoViewGroup recentCityGroup;
	
	RecentCitys recentCityData;

	List<KeyValue> hotCities = new ArrayList<>();

	/**
	 * initView posts message 0 to this handler to render the stored recent cities.
	 */
	Handler uiHandler = new CityListHandler(this);

	/**
	 * 监听选中城市
	 * @param selectKeyValue
	 */
	void selectCity(KeyValue selectKeyValue) {
		// The selection is stored and saved before the broadcast, so it is already set when the
		// broadcast is sent; finish then closes the picker.
		Constant.selectedKeyValue = selectKeyValue;
		saveRecentCity(selectKeyValue);
		NetUtils.logPoint("229-2");
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.changeCity");
		intent.putExtra("cityName", selectKeyValue.name);
		sendBroadcast(intent);
		finish();
	}

	/**
	 * 将所在城市信息按最近策略保存并保存到网络
	 * 
	 * @param keyValue
	 */
	private void saveRecentCity(KeyValue keyValue) {

		// Keeps at most four recent cities, newest first. A city already in the list moves to the
		// front with the rest in their old order: [A, B, C] picking B gives [B, A, C]. A new city
		// goes in front while fewer than four are stored: [A, B, C] plus D gives [D, A, B, C]. At
		// four or more, the new city plus the first three are kept: [A, B, C, D] plus E gives [E,
		// A, B, C].
		if (recentCityData != null && recentCityData.recentCitys != null) {

			List<KeyValue> recentCities = new ArrayList<>();
			boolean flag = false;// 是否已匹配到相同的选择城市

			for (KeyValue kv : recentCityData.recentCitys) {
				// Every entry with the same id is gathered, so duplicates stay together at the
				// front.
				if (kv.id.equals(keyValue.id)) {
					recentCities.add(kv);
					flag = true;
				}
			}

			if (flag) {
				for (KeyValue kv : recentCityData.recentCitys) {
					if (!kv.id.equals(keyValue.id)) {
						recentCities.add(kv);
					}
				}

				// 重新建立最近使用城市列表
				recentCityData.recentCitys.clear();
				recentCityData.recentCitys.addAll(recentCities);
			} else {
				if (recentCityData.recentCitys.size() < 4) {
					// 添加至缓存城市列表
					recentCityData.recentCitys.add(0, keyValue);
				} else {
					recentCities.add(keyValue);
					for (int i = 0; i < 3; i++) {
						recentCities.add(recentCityData.recentCitys.get(i));
					}
					recentCityData.recentCitys.clear();
					recentCityData.recentCitys.addAll(recentCities);
				}
			}
			// 缓存至sharedpreferences
			String citySerial = App.getGson().toJson(recentCityData);
			// Stored as JSON under "user_city" in mSp, the per-member preferences opened in
			// initView; commit writes synchronously.
			mSp.edit().putString("user_city", citySerial).commit();

		} else {
			// With no saved data or no list, a fresh empty list is made, so the steps below find
			// no match and end with the chosen city as the only entry.
			if (recentCityData == null) {
				recentCityData = new RecentCitys();
				recentCityData.recentCitys = new ArrayList<>();
			} else {
				recentCityData.recentCitys = new ArrayList<>();
			}

			List<KeyValue> recentCities = new ArrayList<>();
			boolean flag = false;// 是否已匹配到相同的选择城市

			for (KeyValue kv : recentCityData.recentCitys) {
				if (kv.id.equals(keyValue.id)) {
					recentCities.add(kv);
					flag = true;
				}
			}

			if (flag) {
				for (KeyValue kv : recentCityData.recentCitys) {
					if (!kv.id.equals(keyValue.id)) {
						recentCities.add(kv);
					}
				}

				// 重新建立最近使用城市列表
				recentCityData.recentCitys.clear();
				recentCityData.recentCitys.addAll(recentCities);
			} else {
				if (recentCityData.recentCitys.size() < 4) {
					// 添加至缓存城市列表
					recentCityData.recentCitys.add(0, keyValue);
				} else {
					recentCities.add(keyValue);
					for (int i = 0; i < 3; i++) {
						recentCities.add(recentCityData.recentCitys.get(i));
					}
					recentCityData.recentCitys.clear();
					recentCityData.recentCitys.addAll(recentCities);
				}
			}
			// 缓存至sharedpreferences
			String citySerial = App.getGson().toJson(recentCityData);
			mSp.edit().putString("user_city", citySerial).commit();
		}

		// 提交服务器行为
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
		// The server call sends the located city code and coordinates from Constant together with
		// the chosen city's name and id. Latitude goes under the key "lay".
		requestParams.put("gpsCity", Constant.cityCode);
		requestParams.put("lng", String.valueOf(Constant.longitude));
		requestParams.put("lay", String.valueOf(Constant.latitude));
		requestParams.put("city", keyValue.name);
		requestParams.put("cityId", keyValue.id);

		new CarServiceApi(new EmptyResponseCallback(this)).saveCity(requestParams);

	}

	/**
	 * 获取全国城市列表
	 */
	private void loadAllCities() {
		// The result is handled by AllCityResponseCallback.
		new CarServiceApi(new AllCityResponseCallback(this)).getAllCities();
	}

	/**
	 * 获取最近使用城市列表
	 */
	private void loadHotCities() {
		// Used only when no recent cities are stored locally; the reply goes to
		// UserCityResponseCallback.
		new CarServiceApi(new UserCityResponseCallback(this)).getCityIndex();
	}
		
	@Override
	protected void initView() {

		mContext = this;
		setContentView(R.layout.activity_choose_city);
		// Preferences are keyed by App.currentUser.memberId, so a current user must be set before
		// this screen opens, and each member keeps their own recent cities.
		mSp = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);

		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		cityComparator = new CityComparator();
		sideBar = (SideBarCity) findViewById(R.id.sidrbar);

		headerView = View.inflate(this, R.layout.header_choose_city_hot, null);
		recentCityGroup = (AutoViewGroup) headerView.findViewById(R.id.avg_hot_city);
		recentCityContainer = (LinearLayout) headerView.findViewById(R.id.ll_hot_city_container);
		locationText = (TextView) headerView.findViewById(R.id.tv_location);

		// 列表标题栏设置
		((TextView) findViewById(R.id.tv_title)).setText("城市列表");
		((ImageView) findViewById(R.id.title_right_image_btn))
				.setImageResource(R.mipmap.nav_city_close);
		findViewById(R.id.title_right_image_btn).setOnClickListener(this);

		// A city list cached under "all_city_key" is preferred. When it is missing or empty, the
		// bundled data from AddressHelper.loadCityData is used instead.
		String cityJson = getSharedPreferences("all_city",
				Context.MODE_PRIVATE).getString("all_city_key", "");
		if (TextUtils.isEmpty(cityJson)) {
			cityDataList = AddressHelper.loadCityData(this);
		} else {
			cityDataList = AddressHelper.parseCityData(cityJson);
		}

		// 添加本地热门城市
		hotCities.add(new KeyValue("4750db2f-77ff-412d-a594-be3005e69229", "汕头市"));
		hotCities.add(new KeyValue("fb74f047-cbe7-442b-ae04-9555347791bd", "广州市"));
		hotCities.add(new KeyValue("49837171-e35e-4aa7-94b5-3ab9a16c989a", "佛山市"));
		hotCities.add(new KeyValue("f6773234-4ebb-45b5-81c0-d1248d6b6bfa", "玉林市"));
		hotCities.add(new KeyValue("e6b0d86a-45dc-4f5b-a77d-91d364ab4bf3", "长沙市"));

		// listview City跳转
		sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
		// Builds the list once cityDataList is loaded and adds the header.
		setupCityList();

		String userCitiesJson = mSp.getString("user_city", "");
		if (!TextUtils.isEmpty(userCitiesJson)) {
			recentCityData = App.getGson().fromJson(userCitiesJson, RecentCitys.class);
		}

		// Stored recent cities are shown through uiHandler; only when none are stored are they
		// requested from the server.
		if(recentCityData != null){
			uiHandler.sendEmptyMessage(0);// 添加最近使用城市
		}else{
			loadHotCities(); // 加载最近使用城市
		}

		// Runs on every open, whether or not a cached list was found above.
		loadAllCities(); // 加载所有城市信息
		
		// Starts a second location request, this one with a callback, replacing the one from
		// onCreate; the header shows 定位中... meanwhile.
		startLocation(new LocationCallback(this));
		locationText.setText("定位中...");
		locationText.setOnClickListener(new ConfirmClickListener(this));
		
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
			case R.id.title_right_image_btn:
				NetUtils.logPoint("229-1");
				onBackPressed();
				break;
		}
	}

	/** 将所有城市按首字母绑定，并排序 */
	private void setupCityList() {

		// sortLetters is filled in for every entry before sorting, so each entry has a letter when
		// the comparator runs.
		assignSortLetters(cityDataList);
		Collections.sort(cityDataList, cityComparator);
		cityAdapter = new CityListAdapter(this, cityDataList);
		// The header is added before setAdapter, which older Android versions require. It is not
		// selectable and takes list position 0, so the item positions the list reports are shifted
		// by one.
		cityListView.addHeaderView(headerView, null, false);
		cityListView.setAdapter(cityAdapter);
	}

	/** 绑定当前城市所在首字母。 */
	private void assignSortLetters(List<CityData> originalArray) {
		// The first pinyin character, upper-cased, is the letter when it is A to Z, so "guangzhou"
		// gives G. Any other first character, or empty or null pinyin, gives "#".
		for (CityData cityData : originalArray) {
			if (!TextUtils.isEmpty(cityData.pinyin)) {
				String sortString = cityData.pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					cityData.sortLetters = sortString.toUpperCase();
				} else {
					cityData.sortLetters = "#";
				}
			}else{
				cityData.sortLetters = "#";
			}
		}
	}

}
