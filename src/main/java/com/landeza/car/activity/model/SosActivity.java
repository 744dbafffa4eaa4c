/*
 * Gathers a phone number, address and remark for a one-tap help request and posts them through
 * CarInfoApi.addAID. The request also carries coordinates, province and city when they are known.
 * The address is picked in SosAddChooseActivity, comes back through onActivityResult and is drawn
 * as two styled parts. The phone and plate are filled in from App's current user data. The address
 * and cellphone fields hold what openSosNext passes on, and the receiver registered in initView is
 * unregistered in onDestroy.
 */
package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.widget.KeyWordPopup;

public class SosActivity extends BaseActivity {
	TextView titleView;
	ImageView backButton;
	PoiItem selectedPoi;
	KeyWordPopup keyWordPopup;
	private EditText phoneEdit;
	private TextView addressView;
	TextView plateView;
	private EditText remarkEdit;
	/**
	 * submitSos stores the trimmed address text here, and openSosNext passes it on only when it is
	 * non-empty.
	 */
	private String address = "";
	/**
	 * Starts as "" and is always put into the openSosNext intent, even when still empty.
	 */
	String cellphone = "";
	BroadcastReceiver receiver = new SosPoiReceiver(this);


	@Override
	protected void initView() {
		NetUtils.logPoint("184-52");
		setContentView(R.layout.sos);
		mContext = this;
        phoneEdit = (EditText)findViewById(R.id.et_sos_phone);
        plateView = (TextView)findViewById(R.id.tv_sos_plate);
        addressView = (TextView)findViewById(R.id.et_sos_address);
        remarkEdit = (EditText)findViewById(R.id.et_sos_remark);
        initTitleBar();
        // Location starts before the receiver is registered, and its results go to
        // SosLocationListener.
        startLocation(new SosLocationListener(this));//开始定位
        addressView.setOnClickListener(this);
        fillUserInfo();
		//数据更新广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landeza.car.activity.model.sos");
        registerReceiver(receiver, intentFilter);
	}
	
	private void fillUserInfo(){
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.mobile)) {
			phoneEdit.setText(App.currentUser.mobile);
		}
		// Only the first car's plate is used, and only when the user info, the car list and that
		// plate are all present.
		if(App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0 && !TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo)){
			plateView.setText(""+App.userInfo.cars.get(0).plateNo);
		}
		plateView.addTextChangedListener(new PlateTextWatcher(this));
		plateView.setOnClickListener(new SosSubmitClickListener(this));
	}
	
	/**
     * 显示车牌键盘
     */
	public void showKeyWordPopup(int chooseProvinceIndex){
		// Every call creates a new popup anchored at the bottom over plateView and passes
		// chooseProvinceIndex through unchanged.
		keyWordPopup = new KeyWordPopup(this, new PhoneKeypadListener(this), chooseProvinceIndex);
		keyWordPopup.showAtLocation(plateView, Gravity.BOTTOM, 0, 0);
    }

	private void initTitleBar(){
		titleView = (TextView) findViewById(R.id.tv_tb_title);
		backButton = (ImageView) findViewById(R.id.iv_tb_back);
		backButton.setOnClickListener(this);
		titleView.setText("一键救援");
		
		TextView confirmButton = (TextView)findViewById(R.id.tv_tb_action);
		findViewById(R.id.rl_title_bar).setBackgroundColor(getResources().getColor(R.color.sos_red));
		confirmButton.setText(R.string.sos_str);
		confirmButton.setOnClickListener(new SosClickListener(this));
	}
	
	final void submitSos(){
		NetUtils.logPoint("10-1");
		NetUtils.logPoint("147-2");
		// The API object is created before validation, but addAID is called only when both the
		// phone and the address are present.
		CarInfoApi api = new CarInfoApi(new SosResponseCallback(this));
		RequestParams params = new RequestParams();

		String phone = phoneEdit.getText().toString().trim();
		// The phone is checked before the address; the first one missing shows a toast, and
		// nothing is sent.
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else{
			params.put("aid.mobile", phone);
			// A coordinate of 0 is treated as unknown and left out of the request.
			if (mLatitude != 0)
				params.put("aid.lat", ""+mLatitude);

			if (mLongitude != 0)
				params.put("aid.lng", ""+mLongitude);
			
			// The address is stored in the field before it is checked, so openSosNext sees the
			// text from the latest submit attempt.
			address = addressView.getText().toString().trim();
			if(TextUtils.isEmpty(address)){
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			}else{
				params.put("aid.address",address);
				String remark = remarkEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(remark))
					params.put("aid.remark", remark);
				
				if (!TextUtils.isEmpty(mProvince)) {
					params.put("province", mProvince);
				}
				if (!TextUtils.isEmpty(mCity)) {
					params.put("city", mCity);
				}
				api.addAID(params);
				// The loading dialog is shown only on the path that actually sends the request.
				showLoadingDialog("请稍后");
			}
		}
		
	}
	/**
	 * 下一个页面
	 */
	final void openSosNext(){
		Intent intent = new Intent(this, SosNextActivity.class);
		if(!TextUtils.isEmpty(address)){
			intent.putExtra("address", address);
		}
		intent.putExtra("cellphone",cellphone);
		startActivity(intent);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_tb_back:
			NetUtils.logPoint("147-1");
			onBackPressed();
			break;
		case R.id.et_sos_address://地址选择界面
			NetUtils.logPoint("147-3");
			Intent intent = new Intent(this, SosAddChooseActivity.class); 
            Bundle b = new Bundle();// 新建bundle
            b.putParcelable("PoiItem", selectedPoi);
            intent.putExtras(b);
            // Request code 200 is used here, but onActivityResult checks neither the request code
            // nor the result code.
            startActivityForResult(intent, 200);
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any reply that carries data replaces selectedPoi; a missing "data" extra sets
		// selectedPoi to null and leaves the address view unchanged.
		if(data != null){
			selectedPoi = data.getParcelableExtra("data");
			if(selectedPoi != null)
				showAddressText(selectedPoi.getTitle(), selectedPoi.getCityName()
					+ selectedPoi.getAdName() + selectedPoi.getSnippet());
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("10-2");
	}
	
	void showAddressText(String name, String detail) {
		// Styled text is used only when both parts are non-empty, with the 15 and 12 dp sizes
		// converted to pixels first.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(detail)) {
			int color1 = getResources().getColor(R.color.text_dark);
			int color2 = getResources().getColor(R.color.gray);
			String firstText = getResources().getString(R.string.sos_address);
			addressView.setText(SpanUtils.highlightTwoColorsWithSize(
					firstText, color1, color2, name, detail, DensityUtil.dip2px(15.0F), DensityUtil.dip2px(12.0F)));
		}else {
			// Otherwise the address falls back to plain text, with the name and the detail on two
			// lines.
			addressView.setText(name + "\n" + detail);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
