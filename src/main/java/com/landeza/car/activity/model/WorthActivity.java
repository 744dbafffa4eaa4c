/*
 * Collects the inputs for a car valuation: the model, purchase date, mileage, phone and a counter.
 * The model is chosen in CarTypeActivity and comes back through a broadcast receiver registered
 * for "com.landeza.car.worlth" for the life of this activity. The purchase date comes from a wheel
 * date picker dialog. submitWorth validates the form and posts it through CarInfoApi, and
 * openResultPage hands the reply and the form texts to WorthResultActivity. On start, the date and
 * mileage fields are pre-filled from the profile's first car.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.util.NetUtils;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 车辆估值
 */
public class WorthActivity extends BaseActivity {
	TextView titleView;
	ImageView backButton;
	TextView carTypeView;
	private EditText phoneEdit;
	TextView purchaseDateView;;
	private EditText mileageEdit;
	private RelativeLayout decreaseLayout;
	private RelativeLayout increaseLayout;
	TextView countView;
	Dialog dateDialog;
	WheelDatePicker datePicker;
	private Calendar calendar;
	private View wheelContainer;
	/**
	 * The decrement guard keeps this at zero or above; it is sent as the "num" parameter.
	 */
	int count = 0;
	/**
	 * Message 0 is sent after each change to count.
	 */
	Handler handler = new WorthHandler(this);
	/**
	 * Registered in initView and unregistered in onDestroy; the two calls must stay paired, or
	 * unregistering fails for a receiver that was never registered.
	 */
	BroadcastReceiver carReceiver = new WorthBrandReceiver(this);

	/**
	 * Stays null until a model is chosen elsewhere; submitWorth refuses to send while it is null.
	 */
	CarBrand carBrand;

	// 标题栏
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.health_indicate_title);
		backButton = (ImageView) findViewById(R.id.health_indicate_back);
		backButton.setOnClickListener(this);
		titleView.setText("一键估车");

		// 右上角图片
		ImageView submitBtn = (ImageView) findViewById(R.id.title_worth_detail);
		submitBtn.setBackgroundResource(R.drawable.worth_ask);
		submitBtn.setOnClickListener(new WorthHandleClickListener(this));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_worth);
		initTitleBar();

		mContext = this;

		decreaseLayout = (RelativeLayout) findViewById(R.id.worth_dec_layout);
		increaseLayout = (RelativeLayout) findViewById(R.id.worth_inc_layout);
		countView = (TextView) findViewById(R.id.worth_choosen_num);
		carTypeView = (TextView) findViewById(R.id.worth_carmodel);
		purchaseDateView = (TextView) findViewById(R.id.worth_purchase_date);
		mileageEdit = (EditText) findViewById(R.id.worth_current_mileage);
		phoneEdit = (EditText) findViewById(R.id.worth_phone_number);

		increaseLayout.setOnClickListener(this);
		decreaseLayout.setOnClickListener(this);

		carTypeView.setOnClickListener(this);
		purchaseDateView.setOnClickListener(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landeza.car.worlth");
		registerReceiver(carReceiver, intentFilter);

		fillCarInfo();
	}

	/**
	 * 填充车辆信息
	 */
	private void fillCarInfo() {

		if (App.currentUser != null) {
		}

		// Only the first car is used. purchase.time must be a numeric millisecond string, because
		// Long.parseLong throws NumberFormatException on anything else, and the date is formatted
		// as yyyy-MM-dd in the device's default time zone.
		if (App.userInfo != null) {
			if (!(App.userInfo.cars == null || App.userInfo.cars.size() <= 0 || TextUtils.isEmpty(App.userInfo.cars
					.get(0).purchase.time))) {

				long buyTime = Long.parseLong(App.userInfo.cars.get(0).purchase.time);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String date = format.format(buyTime);

				purchaseDateView.setText("" + date);
			}

			if (!(App.userInfo.cars == null || App.userInfo.cars.size() <= 0 || TextUtils.isEmpty(App.userInfo.cars
					.get(0).mileage))) {
				mileageEdit.setText(App.userInfo.cars.get(0).mileage);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(carReceiver);
	}

	// 点击事件
	@Override
	public void onClickId(int resId) {
		switch (resId) {
		case R.id.health_indicate_back:
			onBackPressed();
			break;

		case R.id.worth_dec_layout:
			// Decrement is ignored at zero, so no message is sent and the display stays as it is.
			if (count > 0) {
				count--;
				handler.sendEmptyMessage(0);
			}
			break;
		case R.id.worth_inc_layout:
			count++;
			handler.sendEmptyMessage(0);
			break;
		case R.id.worth_carmodel:
			// The model is chosen in a separate screen; its result comes back through carReceiver,
			// not through an activity result.
			Intent intent = new Intent(this, CarTypeActivity.class);
			startActivity(intent);
			break;
		case R.id.worth_purchase_date:
			showDatePicker();
			break;
		default:
			break;
		}
	}

	/**
	 * 购车时间选择对话框
	 */
	private void showDatePicker() {
		// Each call builds a new dialog and picker in mode 0. Confirm goes to
		// WorthSubmitClickListener and cancel to WorthCloseClickListener, both given this
		// activity.
		dateDialog = new Dialog(this, R.style.alert_dlg_theme);
		calendar = Calendar.getInstance();
		dateDialog.setContentView(R.layout.dialog_worth_time);
		dateDialog.show();
		wheelContainer = dateDialog.findViewById(R.id.wheel_time_picker);
		datePicker = new WheelDatePicker(wheelContainer);
		datePicker.setMode(0);
		RelativeLayout homeLayout = (RelativeLayout) dateDialog.findViewById(R.id.health_dialog_home_layout);
		RelativeLayout cancelLayout = (RelativeLayout) dateDialog.findViewById(R.id.health_dialog_cancel_layout);
		homeLayout.setOnClickListener(new WorthSubmitClickListener(this));
		cancelLayout.setOnClickListener(new WorthCloseClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("14-2");
	}

	final void submitWorth() {
		// Validation order is phone, model, purchase date, then mileage, and stops at the first
		// failure with a toast; the phone is only checked for being non-empty.
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		String date = purchaseDateView.getText().toString().trim();
		String mileage = mileageEdit.getText().toString().trim();

		if (carBrand == null) {
			Toast.makeText(mContext, "请选择车型", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(date)) {
			Toast.makeText(mContext, "请选择购车时间", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(mileage)) {
			Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
			return;
		}

		NetUtils.logPoint("14-1");

		RequestParams params = new RequestParams();
		params.put("car.model.id", carBrand.id);
		// The date is sent exactly as displayed, so when filled from the profile it is in
		// yyyy-MM-dd form.
		params.put("car.purchase", date);
		params.put("car.mileage", mileage);
		params.put("num", count + "");

		new CarInfoApi(new WorthInfoCallback(this)).getEvaluationDetail(params);
	}

	final void openResultPage(String message) {
		// Sends the server message together with the current date, mileage and car-type texts as
		// they appear on screen at the time of the call.
		Intent intent = new Intent(this, WorthResultActivity.class);
		intent.putExtra("worth", message);
		intent.putExtra("date", purchaseDateView.getText().toString().trim());
		intent.putExtra("mileage", mileageEdit.getText().toString().trim());
		intent.putExtra("cartype", carTypeView.getText().toString().trim());

		startActivity(intent);
	}

}
