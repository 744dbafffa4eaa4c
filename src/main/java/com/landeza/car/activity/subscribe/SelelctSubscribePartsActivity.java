/*
 * Shows the maintenance parts with their prices at one store, lets the user change them, and
 * returns the PartPrice to the caller. Prices come with the intent or, if none came, are fetched
 * from PayApi with the store, the part ids and the planned date. The adapter, the click listeners,
 * the handler and the callbacks are all built with this activity and share partPrice.
 * updatePartPrice asks again for prices of only the parts whose isSelect is 0, and the
 * priceRequested flag stops it from sending while a request is marked as issued. Confirming hands
 * partPrice back as the result under "partPrice".
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.subscribe.adapter.PartPriceAdapter;
import com.landeza.car.api.PayApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.BottomButton;

import java.util.ArrayList;

public class SelelctSubscribePartsActivity extends BaseActivity {
	private ListView partListView;
	PartPriceAdapter partsAdapter;
	private BottomButton bottomButton;
	private CheckCarInfo.MaintenanceBean maintenance;
	private StoreList store;
	FrameLayout loadingContainer;
	FrameLayout footerLayout;
	PartPrice partPrice;
	private String selectTime;
	Handler handler = new SubscribePartsHandler(this);
	/**
	 * Retry callback given to the adapter; the helper class receives this activity.
	 */
	ClickCallback callback = new SubscribePartsRetryCallback(this);
	/**
	 * Set to true when updatePartPrice issues a request; while it stays true, further calls to
	 * updatePartPrice do nothing.
	 */
	boolean priceRequested = false;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-99");
		setContentView(R.layout.activity_select_subscribe_part);

		bottomButton = (BottomButton) findViewById(R.id.bottomButton);
		loadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);
		footerLayout = (FrameLayout) findViewById(R.id.footerLayout);
		footerLayout.setOnClickListener(new SubscribePartsClickListener(this));

		// maintenance is required because its maintTime feeds the adapter; store is needed
		// whenever prices are requested.
		maintenance = (CheckCarInfo.MaintenanceBean) getIntent().getSerializableExtra("maintenanceParts");
		store = (StoreList) getIntent().getSerializableExtra("store");
		partPrice = (PartPrice) getIntent().getSerializableExtra("partPrice");
		selectTime = getIntent().getStringExtra("selectTime");

		// With no prices passed in, an empty list is set up so the adapter has data to show, and
		// the real prices are then fetched.
		if (partPrice == null) {
			partPrice = new PartPrice();
			partPrice.partPrices = new ArrayList<PartPrice.PartPricesBean>();
			loadPartPrice();
		}

		partsAdapter = new PartPriceAdapter(this, partPrice, maintenance.maintTime, callback);
		partListView = (ListView) findViewById(R.id.partListView);
		partListView.setAdapter(partsAdapter);

		initTitleBar();

		partListView.setOnItemClickListener(new SubscribePartsItemClickListener(this));
		bottomButton.setOnClickListener(this);
		bottomButton.setText("确定");
	}

	private void initTitleBar() {
		View backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("选择保养配件");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backBtn:
			onBackPressed();
			return;
		case R.id.bottomButton:
			NetUtils.logPoint("221-3");
			// Sends the current partPrice, including any edits made in the list, back with result
			// code 0 and closes the screen.
			setResult(0, new Intent().putExtra("partPrice", partPrice));
			finish();
			return;
		}
	}

	/**
	 * Unlike the store screen, getNextParts is iterated with no null check. Parts 5 and 9 give
	 * "5,9,". planDate is sent as an empty string when no time was chosen, so the key is always
	 * present.
	 */
	final void loadPartPrice() {
		PayApi api = new PayApi(new SubscribePartPriceCallback(this));
		RequestParams params = new RequestParams();
		params.put("shopId", store.id);
		StringBuilder partIds = new StringBuilder();
		for (CheckCarInfo.MaintenanceBean.NextPartsBean np : maintenance.getNextParts()) {
			partIds.append(np.id).append(",");
		}
		if (!TextUtils.isEmpty(selectTime)) {
			params.put("planDate", selectTime);
		} else {
			params.put("planDate", "");
		}
		params.put("partIds", partIds.toString());
		params.put("memberId", App.currentUser.memberId);

		api.getPayPartPrice(params);
		showLoadingDialog("");
	}


	/**
	 * Sends no planDate, unlike loadPartPrice. With part ids 2, 4 and 6 whose isSelect values are
	 * 0, 1 and 0, partIds becomes "2,6,"; if no part has isSelect 0, an empty string is sent.
	 */
	final void updatePartPrice() {
		if (!priceRequested) {
			priceRequested = true;
			PayApi api = new PayApi(new SubscribePartPriceUpdateCallback(this));
			RequestParams params = new RequestParams();
			params.put("shopId", store.id);
			StringBuilder partIds = new StringBuilder();
			if (partPrice != null && partPrice.partPrices != null && partPrice.partPrices.size() > 0) {
				for (PartPrice.PartPricesBean np : partPrice.partPrices) {
					if (np.isSelect == 0) {
						partIds.append(np.partId).append(",");
					}
				}
			}
			params.put("partIds", partIds.toString());
			params.put("memberId", App.currentUser.memberId);

			api.getPayPartPrice(params);
			showLoadingDialog("");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Logged after the default back handling, which starts finishing this activity.
		NetUtils.logPoint("221-1");
	}
}
