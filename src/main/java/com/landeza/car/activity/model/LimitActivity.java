/*
 * Builds a driving-restriction lookup screen with a plate number field, prefilled from the first
 * car of the logged-in user, and a city field that opens a wheel popup of three fixed cities.
 * initView sets up the views and popup and keeps the inflated root, because the popup is later
 * shown anchored to it. Taps on the registered views arrive in onClickId, which records a tracking
 * event and then either backs out or shows the popup.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.tracking.event.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class LimitActivity extends BaseActivity {

	private EditText plateInput;
	private View rootView;

	// 城市
	private WheelPopupWindow cityPopup;
	private Handler handler = new LimitHandler(this);
	List<String> cityNames = new ArrayList<String>();
	TextView cityView, noticeText,titleText;
	ImageView backButton;

	@Override
	protected void initView() {
		// Kept as a field because showAtLocation needs an anchor view when the city popup opens.
		rootView = View.inflate(this, R.layout.activity_limit, null);
		mContext = this;
		setContentView(rootView);
		plateInput = (EditText) findViewById(R.id.et_limit_input);
		cityView = (TextView) findViewById(R.id.tv_limit_city);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		cityView.setOnClickListener(this);
		cityNames.add("北京市");
		cityNames.add("上海市");
		cityNames.add("深圳市");
		cityPopup = new WheelPopupWindow(this, handler, 0);
		// The list is filled before setItems so the popup gets all three names.
		cityPopup.setItems(cityNames, 0);
		noticeText.setText(R.string.activity_limit_for_self);
		// Each link is checked, so no user, no cars, an empty list or a blank plate leaves the
		// field empty; only the first car's plate is used.
		if (App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0
				&& !TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo)) {
			plateInput.setText(App.userInfo.cars.get(0).plateNo + "");
		}
		initTitle();
	}
	
	/** 初始化标题栏 */
	private void initTitle() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.img_back_btn);
		backButton.setOnClickListener(this);
		titleText.setText("限行查询");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Also fires for the title-bar back button, which is routed through this method.
		EventTracker.track("16-2");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.img_back_btn:
			onBackPressed();
			break;
		case R.id.tv_limit_city:
			EventTracker.track("16-1");
			cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		}
	}
}
