/*
 * Shows a paged list of service staff for the shop passed in by the caller and sends the chosen
 * staff member on to an order or reservation screen. initView reads the shop, index info and
 * part-price extras and binds the adapter to the masters list. It then sends the first request
 * through loadMasters, before the pull-to-refresh and item-click listeners are attached.
 * pageNumber and pageSize are the paging state sent with each request, and the listeners and
 * handler receive this activity so they can reach it. goToOrder picks the next screen from the
 * shop's payment fields.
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
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.subscribe.adapter.StoreMainPageAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FromMainSelectMasterActivity extends BaseActivity {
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
	 * The adapter is created over this exact list instance in initView, so changes meant to appear
	 * in the list view have to be made to this object.
	 */
	List<StoreMainPage> masters = new ArrayList<StoreMainPage>();
	Handler handler = new FromMainSelectMasterHandler(this);
	private StoreList store;
	private IndexInfo info;
	private PartPrice partPrice;
	private String partPriceInfo;
	private String materielIds;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-97");
		setContentView(R.layout.activity_subscribe_maintain_type_master);

		loadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		retryLayout = (FrameLayout) findViewById(R.id.retryLayout);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);

		Intent intent = getIntent();
		// store has to be present in the intent: loadMasters and goToOrder read store.id,
		// isPayUsable and shopPro with no null check.
		store = (StoreList) intent.getSerializableExtra("store");
		info = (IndexInfo) intent.getSerializableExtra("mInfo");
		partPrice = (PartPrice) intent.getSerializableExtra("partprice");
		partPriceInfo = getIntent().getStringExtra("partPriceInfo");
		materielIds = getIntent().getStringExtra("materielIds");

		mContext = this;

		masterListView = (ListView) findViewById(R.id.dataListView);
		masterAdapter = new StoreMainPageAdapter(this, masters, 1);
		masterListView.setAdapter(masterAdapter);

		retryLayout.setOnClickListener(this);

		initTitleBar();
		// The first request goes out before the refresh and click listeners exist, using
		// pageNumber 0 and pageSize 20.
		loadMasters();
		refreshView.setOnFooterRefreshListener(new FromMainFooterRefreshListener(this));

		refreshView.setOnHeaderRefreshListener(new FromMainRefreshListener(this));

		masterListView.setOnItemClickListener(new MasterItemClickListener(this));

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backButton:
			NetUtils.logPoint("168-1");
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
		ShopApi api = new ShopApi(new MasterListResponseListener(this));
		api.getShopMasterList(params);
		// The loading dialog is shown after the request is dispatched, and the reply is handled by
		// MasterListResponseListener.
		this.showLoadingDialog("请稍后...");
	}

	void goToOrder(StoreMainPage data) {
		// Both conditions must hold for the order screen. For example, isPayUsable 1 with
		// totalPayPrice 120 opens SubscribeOrderMainActivity with the full bundle plus
		// partPriceInfo and materielIds. isPayUsable 0, or a totalPayPrice of -1, falls through to
		// StoreReserveActivity, which gets only shop and master ids and names.
		if (store.isPayUsable != 0 && store.shopPro.totalPayPrice != -1) {
			Intent intent = new Intent(this, SubscribeOrderMainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("store", store);
			bundle.putSerializable("mInfo", info);
			bundle.putSerializable("master", data);
			bundle.putSerializable("partprice", partPrice);
			intent.putExtras(bundle);
			intent.putExtra("partPriceInfo", partPriceInfo);
			intent.putExtra("materielIds", materielIds);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, StoreReserveActivity.class);
			intent.putExtra("shopId", store.id);
			intent.putExtra("shopName", store.name);
			intent.putExtra("masterId", data.id);
			intent.putExtra("masterName", data.name);
			intent.putExtra("mode", 2);
			startActivity(intent);
		}
	}


}
