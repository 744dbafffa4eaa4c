/*
 * Shows a car valuation result passed in by Intent and lets the user ask for a follow-up by phone.
 * initView fills the worth, date, mileage and car-type labels from extras, then wires the query
 * row and the title bar. onClickId routes the back button and the query row. The query sends
 * province, city and coordinates through CarInfoApi with a WorthPhoneCallback that receives this
 * activity. showResultDialog builds the reply dialog with its cancel and call rows.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.util.NetUtils;

public class WorthResultActivity extends BaseActivity{

	/**
	 * 1001 is outside the valid latitude and longitude ranges. Nothing in this class assigns these
	 * fields; requestEstimate sends the place BaseActivity located instead.
	 */
	private double	latitude	= 1001;
	private double	longitude	= 1001;

	private RelativeLayout dialogConfirmLayout;

	private RelativeLayout dialogCancelLayout;



	TextView titleView;
	ImageView backButton;


	private TextView	worthView;
	private RelativeLayout queryLayout;

	
	private String province;
	private String city;
	private TextView mileageView;
	private TextView dateView;
	private TextView carTypeView;
	
	private View dialogView;

	private TextView dialogContent;

	Dialog dialog;
	/**
	 * Nothing in this class assigns dialogTip, so showResultDialog hides the confirm row unless
	 * another class sets it.
	 */
	String dialogTip = "";
	
	@Override
	protected void initView() {
		
		// The layout must be set before the findViewById calls below can find these views.
		setContentView(R.layout.activity_worth_result);
		
		Intent intent = getIntent();
		String worth = intent.getStringExtra("worth");
		String date = intent.getStringExtra("date");
		String mileage = intent.getStringExtra("mileage");
		String cartype = intent.getStringExtra("cartype");
		
		worthView = (TextView) findViewById(R.id.tv_worth_result);
		mileageView = (TextView) findViewById(R.id.tv_mileage);
		dateView = (TextView) findViewById(R.id.tv_date);
		carTypeView = (TextView) findViewById(R.id.tv_cartype);
		
		
		// Each label keeps its layout text when its extra is missing or empty. Mileage gets the
		// kilometre suffix; for example, "12000" shows as "12000公里".
		if(!TextUtils.isEmpty(worth)){
			worthView.setText(worth);
		}
		if(!TextUtils.isEmpty(date)){
			dateView.setText(date);
		}
		if(!TextUtils.isEmpty(mileage)){
			mileageView.setText(mileage+"公里");
		}
		if(!TextUtils.isEmpty(cartype)){
			carTypeView.setText(cartype);
		}
		
		queryLayout = (RelativeLayout) findViewById(R.id.relative_query_phone);
		// The activity is registered as the listener, and onClickId handles the
		// relative_query_phone id.
		queryLayout.setOnClickListener(this);
		
		
		initTitleBar();
	}
	
	private void initTitleBar() {
		
		titleView = (TextView) findViewById(R.id.tv_main_title);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setOnClickListener(this);
		
		titleView.setText("估价结果");
	}
	
	@Override
	public void onClickId(int id) {
		
		switch (id) {
			case R.id.iv_title_back:
				// Going through onBackPressed means the 15-1 log point is recorded after the
				// normal back handling.
				this.onBackPressed();
				break;
			case R.id.relative_query_phone:
				requestEstimate();
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("15-1");
	}

	/**
	 * Sends the province, city and coordinates that BaseActivity's location fix stored.
	 */
	private void requestEstimate() {
		
		NetUtils.logPoint("15-2");
		
		RequestParams params = new RequestParams();
		
		params.put("province", mProvince);
		params.put("city", mCity);
		// The coordinates are sent as strings through concatenation; for example, 22.5 becomes
		// "22.5".
		params.put("aid.lat",mLatitude + "");
		params.put("aid.lng",mLongitude + "");
		// The reply goes to WorthPhoneCallback, which is given this activity.
		new CarInfoApi(new WorthPhoneCallback(this)).replacementCar(params);
		
	}

	void showResultDialog(String content) {
		// Each call builds a new view and Dialog and replaces the dialog, dialogView and row
		// fields with them.
		dialogView = View.inflate(this, R.layout.dialog_worth_phone,
				null);
		dialog = new Dialog(this, R.style.dialog_common);
		dialog.setContentView(dialogView);
		dialog.show();
		
		dialogContent = (TextView) dialogView.findViewById(R.id.text_mobile);
		dialogCancelLayout = (RelativeLayout) dialogView.findViewById(R.id.relative_mobile_cancel);
		dialogConfirmLayout = (RelativeLayout) dialogView.findViewById(R.id.relative_mobile_confirm);
		
		// Only the confirm row depends on dialogTip; the cancel row is always shown.
		if(TextUtils.isEmpty(dialogTip)){
			dialogConfirmLayout.setVisibility(View.GONE);
		}
		
		dialogContent.setText(content);
		// Both row listeners are given this activity.
		dialogCancelLayout.setOnClickListener(new WorthCancelClickListener(this));
		
		dialogConfirmLayout.setOnClickListener(new WorthCallClickListener(this));
	
	}

}
