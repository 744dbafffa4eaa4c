/*
 * Shows a paged, pull-to-refresh list of service masters for a chosen city and type. onCreateView
 * builds the views, starts location lookup and schedules a ten-second empty check, and
 * onActivityCreated wires the header and footer pulls. requestData sends one page request at a
 * time through ShopApi. SaDataCallback fills mainPages and posts view-state codes to SaHandler,
 * and these classes all share this fragment's package-private fields. The city arrives through
 * onKeyValueChosen; until then requestData only calls the provider's onClick2.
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
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.store.adapter.StoreMainPageAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SaFragment extends BaseFragment implements StringKeyValueCallback {
	private ListView listView;
	PullToRefreshView refreshView;
	/**
	 * Count of pages already appended. It is sent as the page index, so it is 0-based and is reset
	 * to 0 to reload from the top.
	 */
	int pageNumber = 0;
	private int pageSize = 10;
	View rootView;
	Handler handler = new SaHandler(this);
	StoreMainPageAdapter adapter;
	List<StoreMainPage> mainPages = new ArrayList<StoreMainPage>();
	private ClickCallback provider;
	/**
	 * True while a request is pending. requestData ignores calls while it is set, and
	 * SaDataCallback clears it on both success and failure.
	 */
	boolean loading = false;
	private boolean firstLoad = true;
	private KeyValue city;

	private String type;

	RelativeLayout emptyLayout;

	private FrameLayout loadingLayout;

	private FrameLayout retryLayout;

	public SaFragment(ClickCallback provider) {
		this.provider = provider;
	}

	public SaFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_store_sa, null);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_layout);
		retryLayout = (FrameLayout) rootView.findViewById(R.id.retry_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		retryLayout.setOnClickListener(new SaRetryClickListener(this));
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pull_refresh_view);
		listView = (ListView) rootView.findViewById(R.id.listView);
		adapter = new StoreMainPageAdapter(getActivity(), mainPages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SaItemClickListener(this));
		startLocation(new SaCallback(this));
		// If nothing has loaded after 10000 ms, SaEmptyCheckTask switches to the empty layout.
		handler.postDelayed(new SaEmptyCheckTask(this),10000); 
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshView.setOnHeaderRefreshListener(new SaHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new SaFooterRefreshListener(this));
	}

	final void requestData() {
		// A duplicate call still closes both indicators, so the pull that triggered it does not
		// keep spinning.
		if (loading) {
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			return;
		}
		loading = true;
		ShopApi api = new ShopApi(new SaDataCallback(this));
		// Without a chosen city no request is sent, and loading is reset so a later call can
		// proceed.
		if (city == null) {
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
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
		// memberId comes from userInfo first, then from currentUser, and is left out when neither
		// is set.
		if (App.userInfo != null) {
			params.put("memberId", App.userInfo.id);
		} else if (App.currentUser != null) {
			params.put("memberId", App.currentUser.memberId);
		}
		params.put("pageNumber", pageNumber + "");
		params.put("pageSize", pageSize + "");
		if (TextUtils.isEmpty(type)) {
			params.put("type", "1");
		} else {
			params.put("type", type);
		}
		api.getMasterList(params);
	}

	@Override
	public void onKeyValueChosen(String title, KeyValue keyValue) {
		// A null keyValue keeps the previous city, so only the type changes.
		if (keyValue != null) {
			this.city = keyValue;
		}
		type = title;
		// Resetting to page 0 and clearing the list makes the next response replace rows instead
		// of appending them.
		pageNumber = 0;
		mainPages.clear();
		adapter.setPages(mainPages);
		if (firstLoad) {
			refreshView.autoRefresh();
			firstLoad = false;
		}
		requestData();
	}

}
