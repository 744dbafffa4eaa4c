/*
 * Shows the store home page: a pull-to-refresh list of store entries and two tiles that each open
 * StoreActivity. On view creation it restores location values into Constant from saved state,
 * wires listeners, then initLocation either starts location with a callback or sends message 0 to
 * the handler. loadStores builds request parameters from location, selected city and user, guarded
 * by the loading flag, and posts a delayed runnable. A broadcast receiver is registered in
 * onActivityCreated and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.store.adapter.StoreMainPageAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class StorePageFragment extends BaseFragment implements View.OnClickListener, ClickCallback {
	private View rootView;
	private ListView storeListView;
	FrameLayout contentLayout;
	
	StoreMainPageAdapter storeAdapter;
	
	KeyValue city;
	List<Address> addresses = new ArrayList<Address>();
	PullToRefreshView refreshView;
	/**
	 * Created at field initialization with a reference to this fragment; initLocation sends it
	 * message 0 and loadStores posts a delayed runnable on it.
	 */
	Handler handler = new StorePageHandler(this);
	private RelativeLayout saStoreLayout, chainStoreLayout;
	
	List<StoreMainPage> storePages = new ArrayList<StoreMainPage>();
	
	StorePageReceiver dataReceiver;
	private FrameLayout emptyLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.store_page_fragment, container, false);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_view);
		refreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.REFRESH);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.empty_layout);
		contentLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
		
		saStoreLayout = (RelativeLayout) rootView.findViewById(R.id.sa_store);
		chainStoreLayout = (RelativeLayout) rootView.findViewById(R.id.chain_store);
		
		emptyLayout.setOnClickListener(new RetryClickListener(this));
		refreshView.setOnHeaderRefreshListener(new PageRefreshListener(this));
		
		// The keys read here must match those written in onSaveInstanceState, or the restored
		// Constant values come back as null or 0.0.
		if(savedInstanceState != null) {
			Constant.cityCode = savedInstanceState.getString("Constant.city");
			Constant.plateLetterCode = savedInstanceState.getString("Constant.province");
			Constant.latitude = savedInstanceState.getDouble("Constant.mLatitude");
			Constant.longitude = savedInstanceState.getDouble("Constant.mLongitude");
		}
		
		saStoreLayout.setOnClickListener(this);
		chainStoreLayout.setOnClickListener(this);
		
		storeListView = (ListView) rootView.findViewById(R.id.home_lv2);
		storeAdapter = new StoreMainPageAdapter(getActivity(), storePages);
		storeListView.setAdapter(storeAdapter);
		storeListView.setOnItemClickListener(new MasterItemClickListener(this));
		storeListView.setOnScrollListener(new StoreScrollListener(this));
		
		initTitleBar();
		initLocation();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dataReceiver = new StorePageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.store.REFRESH_STOREPAGEFRAGMENT_DATA");
		// Registered on the host activity, so onDestroy must unregister the same receiver
		// instance.
		getActivity().registerReceiver(dataReceiver, filter);
	}

	/**
	 * loadStores sets this true before sending a request and does nothing while it is true.
	 */
	boolean loading = false;
	public List<KeyValue> provinceList = new ArrayList<KeyValue>(), cityList = new ArrayList<KeyValue>();
	
	final void initLocation() {
		Logger.logHttp("******************************************");
		// The cached list replaces the field; only when it is empty is a network fetch started
		// with a callback.
		addresses = NetUtils.loadCachedAddresses();
		if(addresses.size() <= 0) {
			NetUtils.fetchAddresses(new AddressListCallback2(this));
		}
		
		mProvince = Constant.plateLetterCode;
		mCity = Constant.cityCode;
		mLatitude = Constant.latitude;
		mLongitude = Constant.longitude;
		if(TextUtils.isEmpty(Constant.plateLetterCode)) {
			mProvince = Constant.plateLetterCode;
		}
		if(TextUtils.isEmpty(Constant.latitude + "")) {
			mLatitude = Constant.latitude;
			mLongitude = Constant.longitude;
		}
		// Without a known position, locate first; otherwise load right away
		if(TextUtils.isEmpty(mProvince) || (mLatitude == 0 && mLongitude == 0)) {
			// A blank province or a position of exactly 0,0 counts as unknown. For example,
			// province set with latitude 30.2 and longitude 120.1 skips location and sends message
			// 0 instead.
			startLocation(new StorePageRefreshCallback(this));
		}else {
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * The city argument is sent as cityId only when Constant.selectedKeyValue is null; otherwise Constant.selectedKeyValue
	 * supplies both city and cityId.
	 */
	final void loadStores(String city) {
		if(!loading) {
			loading = true;
			ShopApi shopApi = new ShopApi(new StoreListCallback(this));
			RequestParams params = new RequestParams();
			// Concatenating a double gives text such as "120.15", or "0.0" when no position is
			// set.
			String longitude = "" + mLongitude;
			String latitude = mLatitude + "";
			
			if(!TextUtils.isEmpty(longitude)) {
				params.put("lng", longitude);
			}
			if(!TextUtils.isEmpty(latitude)) {
				params.put("lat", latitude);
			}
			
			if (Constant.selectedKeyValue != null) {
				params.put("city", Constant.selectedKeyValue.name);
				params.put("cityId", Constant.selectedKeyValue.id);
			}else {
				// Requires the city field to be non-null here; its name is sent while the id comes
				// from the argument.
				params.put("city", this.city.name);
				params.put("cityId", city);
			}
			// gpsCity always carries the code taken from Constant.cityCode, independent of which
			// city was selected.
			params.put("gpsCity", mCity);
			// App.userInfo takes precedence over App.currentUser; when both are null, no memberId is sent.
			if(App.userInfo != null) {
				params.put("memberId", App.userInfo.id);
			}else if(App.currentUser != null) {
				params.put("memberId", App.currentUser.memberId);
			}
			shopApi.getShopIndex(params);
			
			// Runs AutoRefreshRunnable on the same handler 300 ms after the request is sent.
			handler.postDelayed(new AutoRefreshRunnable(this), 300);
		}
	}
	
	private void initTitleBar() {
		titleView = (TextView) rootView.findViewById(R.id.title_tv);
		rootView.findViewById(R.id.back_iv).setVisibility(View.GONE);
		rootView.findViewById(R.id.titlebar).setBackgroundColor(getResources().getColor(R.color.bg_gray));
		titleView.setText("商户");
	}

	TextView titleView;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Both tiles log a point and open StoreActivity; only the "tag" extra differs, "TAG_SA"
		// for sa_store and "TAG_STORE" for chain_store.
		switch (v.getId()) {
		case R.id.sa_store:
			NetUtils.logPoint("162-1");
		    intent.setClass(getActivity(), StoreActivity.class);
		    intent.putExtra("tag", "TAG_SA");
		    startActivity(intent);
			break;
		case R.id.chain_store:
			NetUtils.logPoint("162-2");
			intent.setClass(getActivity(), StoreActivity.class);
			intent.putExtra("tag", "TAG_STORE");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick2() {
		// With pages already shown, it reloads for the current city id; with none, it reruns the
		// whole location flow, which may start location again.
		if(storePages != null && storePages.size() > 0) {
			loadStores(city.id);
		}else {
			initLocation();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the shared Constant values under the keys that onCreateView reads back.
		outState.putString("Constant.city", Constant.cityCode);
		outState.putString("Constant.province", Constant.plateLetterCode);
		outState.putDouble("Constant.mLatitude", Constant.latitude);
		outState.putDouble("Constant.mLongitude", Constant.longitude);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Assumes onActivityCreated has run so dataReceiver is set; unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(dataReceiver);
	}
}
