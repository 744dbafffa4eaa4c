/*
 * Shows a car's maintenance history grouped by month, with pull-down refresh and pull-up paging.
 * initView wires the views, makes sure the user's car list is present (from MemberCarHelper or
 * through a QuestionApi request) and posts message 3 to RecordHandler. loadRecords fetches one
 * page through CarServiceApi, and the callback that fills recordsByMonth feeds the map
 * MaintenanceAdapter displays. A registered broadcast receiver, the needRefresh flag checked in
 * onResume, and the car picker are the paths to reloading. The car, car list, page data and
 * current user are saved with the instance state and read back on restore.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.menu.adapter.MaintenanceAdapter;
import com.landeza.car.activity.mine.CarSelectPopup;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.MonthComparatorFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.User;
import com.landeza.car.widget.PinnedHeaderListView;
import com.landeza.car.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 保养记录
 * 
 */
public class MiantenanceRecordActivity extends BaseActivity {

	FrameLayout frameLayoutE, frameLayoutF;
	/** 错误界面与重试按钮 */
	View errorLayout, retryLayout;
	RelativeLayout emptyLayout;
	Handler handler = new RecordHandler(this);
	PullToRefreshView refreshView;
	ImageView backButton, sortButton;
	TextView titleView;
	TextView emptyTextView;
	Button addButton;

	CarSelectPopup carSelector;
	MemberCar memberCar;

	private MainPageData mainPageData;

	private PinnedHeaderListView recordListView;
	MaintenanceAdapter recordListAdapter;

	/**
	 * Records keyed by a Long, in the order set by DescendingIdComparator, which is given this
	 * activity.
	 */
	Map<Long, List<GetBaoyang.Info>> recordsByTime = new TreeMap<Long, List<GetBaoyang.Info>>(
			new DescendingIdComparator(this));

	/**
	 * One-based page index sent with each loadRecords request; reset to 1 on restore.
	 */
	int currentPage = 1;
	private int pageSize = 20;
	/**
	 * Month-keyed records ordered by the comparator from MonthComparatorFactory;
	 * MaintenanceAdapter is built on this same map.
	 */
	Map<String, List<GetBaoyang.Info>> recordsByMonth = new TreeMap<String, List<GetBaoyang.Info>>(
			MonthComparatorFactory.create());
	MemberCarCallback refreshListener = new CarSelectCallback(this);
	BroadcastReceiver refreshReceiver = new CarChangeReceiver(this);
	List<MemberCar> memberCars = new ArrayList<MemberCar>();
	Handler emptyHandler = new DialogHandler(this);
	/**
	 * Read in onResume; when true, coming back to this screen reruns loadMemberCars.
	 */
	boolean needRefresh = false;
	Dialog loadingDialog;

	@Override
	protected void initView() {
		NetUtils.logPoint("186-17");
		setContentView(R.layout.aty_maintenance_record);
		initNetErrorLayout();
		// initNetErrorLayout runs first so that netErrorLayout and netErrorRetryLayout are read
		// after it sets them up.
		errorLayout = netErrorLayout;
		retryLayout = netErrorRetryLayout;
		frameLayoutE = (FrameLayout) findViewById(R.id.frameLayoutE);
		frameLayoutF = (FrameLayout) findViewById(R.id.frameLayoutF);
		frameLayoutE.setVisibility(View.GONE);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_view);
		emptyLayout.setVisibility(View.GONE);
		addButton = (Button) findViewById(R.id.empty_btn);
		emptyTextView = (TextView) findViewById(R.id.empty_tv);
		recordListView = (PinnedHeaderListView) findViewById(R.id.record_list);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		recordListAdapter = new MaintenanceAdapter(this, recordsByMonth);
		recordListView.setAdapter(recordListAdapter);
		refreshView
				.setOnHeaderRefreshListener(new MaintenanceHeaderRefreshListener(
						this));
		refreshView
				.setOnFooterRefreshListener(new MaintenanceFooterRefreshListener(
						this));
		initViews();
		memberCars = MemberCarHelper.getMemberCarList();
		// A missing or empty cached list triggers loadMemberCars, which either finds a cached list
		// on the second read or requests one from the server.
		if (memberCars == null || memberCars.size() <= 0) {
			loadMemberCars();
		}
		handler.sendEmptyMessage(3);
		mainPageData = (MainPageData) getIntent().getSerializableExtra("data");
		findViewById(R.id.add_btn).setOnClickListener(this);
		recordListView.setOnItemClickListener(new MaintenanceItemClickListener(this));

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landeza.car.activity.maintenancerecord");
		// Registered here and unregistered in onDestroy; the two calls have to stay paired.
		registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	final void loadRecords(String carId) {
		RequestParams params = new RequestParams();
		// Page number and size are sent as strings, e.g. the first request asks for page 1 with 20
		// rows for the given car.id.
		params.put("currentPage", "" + currentPage);
		params.put("pageSize", "" + pageSize);
		params.put("car.id", carId);
		CarServiceApi carServiceApi = new CarServiceApi(
				new MaintenanceListCallback(this));
		carServiceApi.findMaintenances(params);
		showLoadingDialog("请稍后");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.back_btn:
			onBackPressed();
			NetUtils.logPointPair(110, 1);
			break;
		case R.id.add_btn:
			NetUtils.logPointPair(110, 2);
			// Adding a maintenance entry needs at least one car; without one, message 0 goes to
			// emptyHandler instead of opening the form.
			if (memberCars != null && memberCars.size() > 0) {
				Intent intent = new Intent(this, RecordMaintainceActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("memberCar", memberCar);
				startActivity(intent);
				break;
			} else {
				emptyHandler.sendEmptyMessage(0);
			}

		default:
			break;
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_content);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		findViewById(R.id.title_container).setBackgroundColor(
				getResources().getColor(R.color.car_master_orange_bg));
		titleView.setText("维保历史");
		sortButton = (ImageView) findViewById(R.id.sort_btn);
		sortButton.setOnClickListener(new CarSelectClickListener(this));
	}

	final void loadMemberCars() {
		memberCars = MemberCarHelper.getMemberCarList();
		if (memberCars != null && memberCars.size() > 0) {
			handler.sendEmptyMessage(3);
		} else {
			// With no cached cars, the list is requested from the server, with memberId included
			// only when a user is logged in, and a loading dialog with empty text is shown.
			QuestionApi questionApi = new QuestionApi(new CarListCallback(this));
			RequestParams params = new RequestParams();
			if (App.currentUser != null) {
				params.put("memberId", App.currentUser.memberId);
			}
			questionApi.listCars(params);
			showLoadingDialog("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			loadMemberCars();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// memberCars is cast to Serializable for the bundle; the current user is saved too so that
		// App.currentUser can be put back when the activity is recreated.
		outState.putSerializable("memberCarList", (Serializable) memberCars);
		outState.putSerializable("memberCar", memberCar);
		outState.putSerializable("mData", mainPageData);
		outState.putSerializable("App.mUser", App.currentUser);
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		memberCars = (List<MemberCar>) savedInstanceState
				.getSerializable("memberCarList");
		memberCar = (MemberCar) savedInstanceState
				.getSerializable("memberCar");
		mainPageData = (MainPageData) savedInstanceState
				.getSerializable("mData");
		App.currentUser = (User) savedInstanceState.getSerializable("App.mUser");
		// After a restore, paging starts again from the first page with an empty month map, so the
		// records are rebuilt from page 1.
		currentPage = 1;
		if (recordsByMonth != null) {
			recordsByMonth.clear();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
}
