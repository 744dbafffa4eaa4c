/*
 * Shows a paged, pull-to-refresh list of shops for a chosen city and type. The city starts from
 * Constant.selectedKeyValue when that is set and can be replaced through onKeyValueChosen. Header
 * and footer pulls call requestData, which sends one ShopApi request at a time. StoreDataCallback
 * appends results to storeList and posts view-state codes to StoreHandler, and these classes share
 * the fragment's package-private fields. Without a city, requestData calls the provider's onClick2
 * instead of sending a request.
 */
package com.landeza.car.activity.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.store.adapter.StoreListAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements StringKeyValueCallback {

	PullToRefreshView refreshView;
	StoreListAdapter adapter;
	View rootView;
	List<StoreList> storeList = new ArrayList<StoreList>();
	Handler handler = new StoreHandler(this);
	private ClickCallback provider;
	private ListView listView;
	private boolean firstLoad = true;
	private KeyValue city;

	boolean loading = false;
	int pageNumber = 0;
	/**
	 * Twenty shops per page, double SaFragment's page size.
	 */
	private int pageSize = 20;

	RelativeLayout emptyLayout;

	private FrameLayout loadingLayout;

	private FrameLayout retryLayout;

	private String type;

	public StoreFragment(ClickCallback provider) {
		this.provider = provider;

	}

	public StoreFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_store, null);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_layout);
		retryLayout = (FrameLayout) rootView.findViewById(R.id.retry_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		retryLayout.setOnClickListener(new StoreRetryClickListener(this));
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pull_refresh_view);
		adapter = new StoreListAdapter(getActivity(), storeList);
		listView = (ListView) rootView.findViewById(R.id.brandList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StoreItemClickListener(this));
		// If no shops arrive within 10000 ms, StoreEmptyCheckTask switches to the empty layout.
		handler.postDelayed(new StoreEmptyCheckTask(this),10000); 
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A city already chosen elsewhere is used without waiting for onKeyValueChosen.
		if (Constant.selectedKeyValue != null) {
			city = Constant.selectedKeyValue;
		}
		refreshView.setOnHeaderRefreshListener(new StoreHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new StoreFooterRefreshListener(this));
	}

	@Override
	public void onKeyValueChosen(String title, KeyValue keyValue) {
		// With neither a new nor a previous city there is nothing to query.
		if (keyValue == null && city == null)
			return;
		// Only a new city clears the list at once. A type change alone keeps the rows until the
		// page-0 response replaces them in StoreDataCallback.
		if (keyValue != null) {
			storeList.clear();
			adapter.setStores(storeList);
			city = keyValue;
		}
		type = title;
		// The first choice relies on autoRefresh alone to start loading. Later choices reset to
		// page 0 and request directly.
		if (this.firstLoad) {
			refreshView.autoRefresh();
			this.firstLoad = false;
		} else {
			pageNumber = 0;
			requestData();
		}
	}

	final void requestData(){
		// Unlike SaFragment, this returns without closing the indicators.
		// StoreHeaderRefreshListener only closes its indicator while a request is pending.
		if (loading) {
			return;
		}
		loading = true;
		ShopApi api = new ShopApi(new StoreDataCallback(this));
		// loading was set above, so it is reset before returning to let a later call through.
		if (city == null) {
			refreshView.onHeaderRefreshComplete();
			loading = false;
			if (provider != null) {
				provider.onClick2();
			}
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lng", String.valueOf(mLongitude));
		params.put("lat", String.valueOf(mLatitude));
		params.put("city", city.name);
		params.put("cityId", city.id);
		params.put("gpsCity", mCity);
		params.put("pageNumber", pageNumber + "");
		params.put("pageSize", pageSize + "");
		// memberId prefers userInfo, then currentUser, and is left out when both are null.
		if (App.userInfo != null) {
			params.put("memberId", App.userInfo.id);
		} else if (App.currentUser != null) {
			params.put("memberId", App.currentUser.memberId);
		}
		// An empty or null type falls back to "1".
		if (TextUtils.isEmpty(type)) {
			params.put("type", "1");
		} else {
			params.put("type", type);
		}
		api.getShopList(params);
	}

}
