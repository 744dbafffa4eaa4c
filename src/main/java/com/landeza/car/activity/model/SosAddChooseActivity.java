/*
 * Lists nearby POIs around the current location so the user can pick a help address, with header
 * and footer refresh listeners attached to refreshView. When no city is known, location runs
 * first; once it is known, searchNearby queries an empty keyword inside a circle around mLatitude
 * and mLongitude. The results list and the adapter share the public poiItems list, and the search
 * button opens SearchAddPopup.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.PoiAdapter;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SosAddChooseActivity extends BaseActivity {
	private TextView titleView;
	private ListView resultList;
	/**
	 * The page number starts at 1 in this screen, while SearchAddPopup starts at 0.
	 */
	int pageIndex = 1;
	PoiAdapter resultAdapter;
	Handler handler = new SosAddChooseHandler(this);
	PullToRefreshView refreshView;
	public List<PoiItem> poiItems = new ArrayList<PoiItem>();
	/**
	 * Points at the most recently created instance. It is set in initView.
	 */
	public static SosAddChooseActivity instance;
	PoiItem selectedPoi;
	@Override
	protected void initView() {
		setContentView(R.layout.sos_addr);
		instance = this;
		refreshView = (PullToRefreshView)findViewById(R.id.ptrView);
        resultList = (ListView) findViewById(R.id.plv_search_result);
        refreshView.setOnFooterRefreshListener(new SosFooterRefreshListener(this));
        refreshView.setOnHeaderRefreshListener(new SosAddChooseRefreshListener(this));
		// The search starts before the adapter is built, and selectedPoi is read from the PoiItem
		// extra that SosActivity puts in the intent.
		loadCityThenSearch();
		selectedPoi = getIntent().getParcelableExtra("PoiItem");
		resultAdapter = new PoiAdapter(this, poiItems, selectedPoi);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SosAddChooseItemClickListener(this));
        findViewById(R.id.sos_addr_search).setOnClickListener(this);
		initTitleBar();
	}
	
	void initTitleBar(){
		titleView = (TextView) findViewById(R.id.tv_tb_title);
		titleView.setText("地址");
		findViewById(R.id.iv_tb_back).setOnClickListener(this);
		findViewById(R.id.rl_title_bar).setBackgroundColor(getResources().getColor(R.color.sos_red));
	}
	void loadCityThenSearch(){
		// The check is on mCity because searchNearby passes mCity as the city argument of its
		// query.
		if(TextUtils.isEmpty(mCity))
			startLocation( new SosAddChooseCallback(this));//执行定位
		else
			searchNearby();
	}
	
	/**
	 * 搜索附近poi
	 */
	public void searchNearby() {
		com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query("", "", mCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
		query.setPageSize(15);// 设置每页最多返回多少条poiitem
		query.setPageNum(pageIndex);// 设置查询页码
		com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, query);
		// The bound is a circle of radius 1000 around mLatitude and mLongitude, which limits
		// results to that area.
		poiSearch.setBound(new com.amap.api.services.poisearch.PoiSearch.SearchBound(new LatLonPoint(mLatitude, mLongitude), 1000));//设置搜索范围
		poiSearch.setOnPoiSearchListener(new PoiSearchListener2(this));
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_tb_back:
			NetUtils.logPoint("148-1");
			onBackPressed();
			break;
		case R.id.sos_addr_search:
			NetUtils.logPoint("148-3");
			// No extras are passed, so SearchAddPopup gets null keyWords and a null PoiItem and
			// searches the plain keyword under mCity_Code.
			startActivity( new Intent(this, SearchAddPopup.class));
			break;
		default:
			break;
		}
	}

}
