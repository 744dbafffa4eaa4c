/*
 * Lets the user pick a fuel station for a car. The list combines stations found by a com.amap
 * PoiSearch around the device location, stations saved in SharedPreferences for that car, and the
 * station passed in the intent. initView restores the saved list, starts either the location
 * lookup or the search, builds the adapter, and asks the server for the car's last refuelling
 * station. Results arrive through listener and handler objects built with this activity. The
 * static instance field gives other code access to the live activity while it exists.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.SearchAddPopup;
import com.landeza.car.activity.model.adapter.PoiAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.LastOilStation;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OilStationActivity extends BaseActivity {
	private TextView titleText;
	PullToRefreshView refreshView;
	private MemberCar memberCar;
	PoiItem selectedPoi;
	/**
	 * Page index passed to each search query; it starts at 0 for the first page.
	 */
	int pageNum = 0;
	/**
	 * Set in initView and cleared in onDestroy, so it points to a created, not yet destroyed
	 * activity, or is null.
	 */
	public static OilStationActivity instance;
	PoiAdapter stationAdapter;
	Handler handler = new OilStationHandler(this);
	private ListView listView;
	public SharedPreferences stationPrefs;
	List<LastOilStation> lastStations;
	/**
	 * Starts empty and stays empty when nothing is saved for the car.
	 */
	List<PoiItem> cachedPois = new ArrayList<PoiItem>();
	public List<PoiItem> poiItems = new ArrayList<PoiItem>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_oil_station);
		NetUtils.logPoint("184-85");
		instance = this;
        // The member's own preferences file is named after memberId; with no current user, it is
        // not opened here.
        if(App.currentUser != null){
            mSp = getSharedPreferences(App.currentUser.memberId, MODE_PRIVATE);
        }
		stationPrefs = getSharedPreferences("station", MODE_PRIVATE);
		memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
		((TextView) findViewById(R.id.tv_search)).setText("搜索加油站");
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		listView = (ListView) findViewById(R.id.lvStations);
		refreshView.setOnFooterRefreshListener(new OilStationFooterRefreshListener(
				this));

        // Saved stations are stored as a JSON list of PoiItem under the key carId + "lastStation";
        // an empty string means nothing is saved.
        String lastString = mSp.
				getString(memberCar.getCarId() + "lastStation", "");
		if (!TextUtils.isEmpty(lastString)) {
			cachedPois = App.getGson().fromJson(lastString,
					new PoiItemListToken(this).getType());
		}
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		// Both paths in loadCity are asynchronous and return before any station list is delivered.
		loadCity();
		selectedPoi = getIntent().getParcelableExtra("PoiItem");
		String station = getIntent().getStringExtra("station");
		stationAdapter = new PoiAdapter(this, poiItems, selectedPoi, cachedPois,
				station);
		listView.setAdapter(stationAdapter);
		listView.setOnItemClickListener(new PoiItemClickListener(this));
		findViewById(R.id.fab_addStation).setOnClickListener(this);
		initTitleBar();
		loadLastStation();
	}

	void initTitleBar() {
		titleText = ((TextView) findViewById(R.id.tv_nameTitle));
		titleText.setText("选择加油站");
		findViewById(R.id.img_backTitle).setOnClickListener(this);
		findViewById(R.id.layoutTitle).setBackgroundColor(
				getResources().getColor(R.color.cat_red));
	}

	/**
	 * With an empty mCity_Code, location is started first and StationCallback receives the
	 * activity. Otherwise the search runs at once around the stored mLatitude and mLongitude.
	 */
	void loadCity() {
		if (TextUtils.isEmpty(mCity_Code)) {
			startLocation(new StationCallback(this));
		} else {
			searchGasStations();
		}
	}

	/**
	 * Each call builds a new query and PoiSearch for the current pageNum. Results go to
	 * PoiSearchListener instead of being returned, so paging means changing pageNum before calling
	 * this again.
	 */
	public void searchGasStations() {
		Logger.logHttp("Constant.city___" + mCity_Code);
		com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(
				"加油站", "汽车服务", "");
		query.setPageSize(15);// 设置每页最多返回多少条poiitem
		query.setPageNum(pageNum);// 设置查询页码
		com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(
				this, query);
		com.amap.api.services.poisearch.PoiSearch.SearchBound poiSearchBound = new com.amap.api.services.poisearch.PoiSearch.SearchBound(
				new LatLonPoint(mLatitude, mLongitude), 50000, true);// 设置搜索区域为以当前位置为圆心，其周围50000米范围
		poiSearch.setBound(poiSearchBound);
		poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.img_backTitle:
			NetUtils.logPoint("213-1");
			OilStationActivity.this.onBackPressed();
			break;
		case R.id.fab_addStation:
			NetUtils.logPoint("213-3");
			Intent intent = new Intent(this, SearchAddPopup.class);
			intent.putExtra("keyWords", "加油站");
			startActivity(intent);
			break;
		}
	}

	/**
	 * Sends the car's carId to getRefuelLastStation; StationResponseHandler receives the reply.
	 */
	void loadLastStation() {
		RequestParams param = new RequestParams();
		param.put("carId", memberCar.getCarId());
		new CarServiceApi(new StationResponseHandler(this))
				.getRefuelLastStation(param);
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points at this activity, so destroying an older instance does
		// not wipe a newer instance's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
