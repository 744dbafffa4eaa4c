/*
 * Shows a paged list of service staff for the shop passed in by the caller and opens
 * SubscribeOrderActivity for the staff member tapped. initView reads the shop, index info, repair
 * project and a serializable part-price map from the intent. It binds the adapter to masters and
 * sends the first request through loadMasters, before the refresh and item-click listeners are
 * attached. pageNumber and pageSize are the shared paging state sent with every request. goToOrder
 * forwards everything it received plus the chosen staff member, with no check on payment status.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.subscribe.adapter.StoreMainPageAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.RepairProject;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.entitys.SerializableMap;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FromPingCeSelectMasterActivity extends BaseActivity {
	TextView titleText;
	ImageView backButton;
	FrameLayout loadingContainer;
	LinearLayout footerLayout;
	private FrameLayout retryLayout;
	private ListView masterListView;
	StoreMainPageAdapter masterAdapter;
	PullToRefreshView refreshView;
	int pageNumber = 0;
	private int pageSize = 20;
	/**
	 * The adapter is created over this exact list instance in initView, so list changes meant to
	 * be shown go through this object.
	 */
	List<StoreMainPage> masters = new ArrayList<StoreMainPage>();
	Handler handler = new PingCeSelectMasterHandler(this);
	private StoreList store;
	private IndexInfo info;
	private RepairProject repairProject;
	private SerializableMap<RepairProjectListBean> partPriceMap;


	@Override
	protected void initView() {
		NetUtils.logPoint("184-97");
		setContentView(R.layout.activity_subscribe_maintain_type_master);

		loadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		retryLayout = (FrameLayout) findViewById(R.id.retryLayout);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);

		Intent intent = getIntent();
		// store has to be present in the intent, because loadMasters reads store.id without a null
		// check.
		store = (StoreList) intent.getSerializableExtra("store");
		info = (IndexInfo) intent.getSerializableExtra("mInfo");
		repairProject = (RepairProject) intent.getSerializableExtra("repair");
		// This is an unchecked cast: the element type of the map is not verified here, so a map of
		// another type would fail only when its entries are read.
		partPriceMap = (SerializableMap<RepairProjectListBean>) intent.getSerializableExtra("partPriceMapCache");

		mContext = this;
		
		masterListView = (ListView) findViewById(R.id.dataListView);
		masterAdapter = new StoreMainPageAdapter(this, masters, 1);
		masterListView.setAdapter(masterAdapter);

		retryLayout.setOnClickListener(this);

		initTitleBar();
		// The first request goes out with pageNumber 0 and pageSize 20 before the refresh and
		// click listeners are attached.
		loadMasters();
		refreshView.setOnFooterRefreshListener(new PingCeFooterRefreshListener(this));

		refreshView.setOnHeaderRefreshListener(new PingCeHeaderRefreshListener(this));

		masterListView.setOnItemClickListener(new PingCeItemClickListener(this));

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backButton:
			NetUtils.logPoint("239-1");
			onBackPressed();
			break;
		case R.id.retryLayout:
			loadMasters();
			break;
		}
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		titleText.setText("选择服务人员");
		findViewById(R.id.header).setBackgroundColor(getResources().getColor(R.color.bg_main));
	}

	final void loadMasters() {
		RequestParams params = new RequestParams();
		Intent intent = getIntent();
		params.put("shopId", store.id);

		// The shop id is always sent, but memberId is added only when a user is set on App.
		if (App.currentUser != null) {
			params.put("memberId", App.currentUser.memberId);
		}

		params.put("pageNumber", "" + pageNumber);
		params.put("pageSize", "" + pageSize);
		ShopApi api = new ShopApi(new PingCeMasterDataCallback(this));
		api.getShopMasterList(params);
		// The loading dialog is shown after the request is dispatched, and
		// PingCeMasterDataCallback handles the reply.
		this.showLoadingDialog("请稍后...");
	}

	/**
	 * Unlike the main-flow variant, every tap goes to SubscribeOrderActivity. The repair project
	 * and part-price map are passed on exactly as they came from the intent, alongside the shop,
	 * index info and chosen staff member.
	 */
	void goToOrder(StoreMainPage data) {
		Intent intent = new Intent(this, SubscribeOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("store", store);
		bundle.putSerializable("mInfo", info);
		bundle.putSerializable("master", data);
		intent.putExtras(bundle);
		intent.putExtra("repair", repairProject);
		intent.putExtra("partPriceMapCache", partPriceMap);

		startActivity(intent);
	}


}
