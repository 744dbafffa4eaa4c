/*
 * Binds the views of the order detail layout for an order that needs no payment, and sets the
 * title. Nothing in this code fills those views with order data. Clicks on the phone and address
 * views are routed to onClickId along with the back button.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;

public class SubscribeInfoNoPayActivity extends BaseActivity {
	private TextView orderNumberView;
	private TextView phoneView;
	private TextView addressView;
	private TextView storeView;
	private TextView timeView;
	private TextView priceView;
	private TextView partsView;
	private TextView carView;
	private TextView statusView;
	private TextView remarkView;
	private LinearLayout partsLayout;
	
	@Override
	protected void initView() {
		// Every view below is looked up by id in this layout, so each id must exist in it.
		setContentView(R.layout.activity_subscribe_info_no_pay);

		orderNumberView = (TextView) findViewById(R.id.orderNumberView);
		phoneView = (TextView) findViewById(R.id.phoneView);
		addressView = (TextView) findViewById(R.id.addressView);
		storeView = (TextView) findViewById(R.id.storeView);
		timeView = (TextView) findViewById(R.id.timeView);
		priceView = (TextView) findViewById(R.id.priceView);
		partsView = (TextView) findViewById(R.id.partsView);
		carView = (TextView) findViewById(R.id.carView);
		statusView = (TextView) findViewById(R.id.statusView);
		remarkView = (TextView) findViewById(R.id.remarkView);
		partsLayout = (LinearLayout) findViewById(R.id.partsLayout);

		// Both views send clicks to onClickId.
		phoneView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		
		initTitleBar();
	}

	private void initTitleBar() {
		View backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		
		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(R.string.maintain_info);
	}

	@Override
	public void onClickId(int id) {
		// Only backBtn is handled; other ids, including phoneView and addressView, fall through
		// and nothing happens.
		switch (id) {
		case R.id.backBtn:
			onBackPressed();
			return;
		}
	}
}
