/*
 * First step of adding a car: the user enters a licence plate as a province character plus a 6- or
 * 7-character number, and picks a brand, series and model. On start it asks for plate data by
 * province and city, using the known region or one found by a location request first. The province
 * and number come from two custom keyboard popups and the series from CarBandRActivity through
 * onActivityResult. The next-step button validates the inputs, builds the plate string and asks
 * the server to verify the plate with the series; the replies are handled by the RegistAddPlate*
 * listener and callback classes, which call back into the package-visible members here.
 */
package com.landeza.car.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

public class RegistAddPlateActivity extends BaseActivity {


	private TextView cancelText;

	TextView provinceText;

	TextView cityText;

	private TextView categoryText;

	private Button nextButton;

	Dialog dialog;

	KeyWordFirstPopup firstPopup;

	private KeyWordPopup keyWordPopup;


	Handler handler = new RegistAddPlateHandler(this);

	private String cachedName = "";

	@Override
	protected void initView() {
		setContentView(R.layout.regist_add_plate);
		NetUtils.logPoint("184-74");

		findViews();//查找视图
		initTitleBar();//初始化title
		initData();//初始化数据
		setListeners();//设置监听
	}


	private void setListeners() {//设置监听
		provinceText.setOnClickListener(this);//填写车牌号:省
		cityText.setOnClickListener(this);//填写车牌号:市
		categoryText.setOnClickListener(this);//填写品牌型号的文本框
		nextButton.setOnClickListener(this);//下一步按钮
		cancelText.setOnClickListener(this);//取消按钮
	}

	private void initData() {//初始化数据
		mContext = this;
		App.activityStack.add(this);
		//已有省市信息时直接按省市查询
		if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
			queryCarsByRegion(mProvince, mCity);
		} else {
			//没有省市信息时先获取所在地信息
			requestLocation(new RegistAddPlateRegionCallback(this));
		}
	}

	/**
	 * Set from the series picker's result. The next step needs both names to be non-empty, and
	 * only categoryId is sent with the plate.
	 */
	String categoryId = "";
	String modelId = "";
	String categoryName = "";
	String modelName = "";

	/**
	 * Time of the first back press in a double-press sequence; 0 means no sequence is in progress.
	 */
	private long lastBackTime = 0;

	@Override
	public void onClickId(int viewId) {
		switch (viewId) {
			case R.id.province:
				NetUtils.logPoint("192-1");
				// The old popup is closed before a new one is built, so repeated taps do not stack
				// keyboards on top of each other.
				if (firstPopup != null) {
					firstPopup.dismiss();
				}
				showFirstPopup();//填写车牌号:省
				break;

			case R.id.city:
				NetUtils.logPoint("192-2");
				if (keyWordPopup != null) {
					keyWordPopup.dismiss();
				}
				showKeyWordPopup(1); //键盘
				break;

			case R.id.band_series:
				NetUtils.logPoint("192-3");
				Intent intent = new Intent(mContext, CarBandRActivity.class);
				startActivityForResult(intent, 1); //跳转至爱车品牌车系选择界面
				break;

			case R.id.next_step:
				NetUtils.logPoint("192-4");
				String provinceStr = provinceText.getText().toString();
				String cityStr = cityText.getText().toString();
				if (!TextUtils.isEmpty(provinceStr) && !TextUtils.isEmpty(cityStr)) {
					// The number part must be 6 or 7 characters, which covers both plate lengths.
					if (((cityStr.length() != 6) && (cityStr.length() != 7))) {
						Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(categoryName) || TextUtils.isEmpty(modelName)) {
						Toast.makeText(mContext, "请选择爱车车型", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				//将省份、车牌号组成字符串并去提交
				else {
					Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
					return;
				}
				// For example, province "粤" and number "B12345" give "粤B-12345": the first
				// character, a hyphen, then the rest.
				String plateNo = provinceStr + cityStr.substring(0, 1) + "-" + cityStr.substring(1, cityStr.length());
				submitPlate(plateNo);
				break;

			case R.id.regist_cancel:
				NetUtils.logPoint("192-5");
				// With no series chosen yet there is nothing to lose, so it goes straight to
				// MainActivity. Otherwise the user must confirm giving up.
				if (TextUtils.isEmpty(categoryText.getText().toString())) {
					Intent mainIntent = new Intent(this, MainActivity.class);
					startActivity(mainIntent);
					this.finish();
				} else {
					dialog = DialogFactory.createConfirmDialog(
							"放弃新增车辆?", this,
							new RegistAddPlateConfirmListener(this));
					dialog.show();
				}
				break;
		}

	}


	/**
	 * Asks the server whether the plate fits the chosen series; the plate is handed to the
	 * callback so it can be carried into the next step.
	 */
	private void submitPlate(String plateNo) {
		RequestParams params = new RequestParams();
		params.put("plate", plateNo);
		params.put("seryId", categoryId);
		CarServiceApi carServiceApi = new CarServiceApi(new RegistAddPlateVerifyCallback(this, plateNo));
		carServiceApi.verifyPlateSeries(params);

	}


	private void initTitleBar() {
		findViewById(R.id.bar_back).setVisibility(View.GONE);
		findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.mycar_green_color));
		((TextView) findViewById(R.id.title_text)).setText("添加车辆");
	}


	private void findViews() {
		provinceText = (TextView) findViewById(R.id.province);
		cityText = (TextView) findViewById(R.id.city);
		categoryText = (TextView) findViewById(R.id.band_series);
		nextButton = (Button) findViewById(R.id.next_step);
		cancelText = (TextView) findViewById(R.id.regist_cancel);
	}


	/**
	 * A province name containing "省" loses its last character, e.g. "广东省" becomes "广东", before the
	 * query is sent.
	 */
	void queryCarsByRegion(final String province, final String city) {//根据省市查询

		String provinceStr = province;
		if (province.contains("省")) {
			provinceStr = provinceStr.substring(0, province.length() - 1);
		}

		MemberApi memberApi = new MemberApi(new RegistAddPlateJsonCallback(this));
		RequestParams params = new RequestParams();
		params.put("province", provinceStr);
		params.put("city", city);
		memberApi.getPlateNo(params);
	}


	private void showFirstPopup() {
		firstPopup = new KeyWordFirstPopup(this, new RegistAddPlateProvinceListener(this));//填写车牌号:省
		firstPopup.showAtLocation(cancelText, Gravity.BOTTOM, 0, 0);//显示键盘
	}

	public void showKeyWordPopup(int i) {//显示键盘
		keyWordPopup = new KeyWordPopup(this, new RegistAddPlateNumberInputListener(this), i);//填写车牌号:市
		keyWordPopup.showAtLocation(cancelText, Gravity.BOTTOM, 0, 0);//显示键盘
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked; any returned intent replaces the current
		// selection.
		if (data != null) {
			categoryId = data.getStringExtra("car.category.id");
			modelId = data.getStringExtra("car.model.id");
			categoryName = data.getStringExtra("car.category.name");
			modelName = data.getStringExtra("car.model.name");
			SpannableStringBuilder sp = new SpannableStringBuilder(categoryName);
			sp.append("  (");
			sp.append(modelName);
			sp.append(")");

			ForegroundColorSpan fss = new ForegroundColorSpan(getResources().getColor(R.color.button_txt));
			ForegroundColorSpan fs = new ForegroundColorSpan(getResources().getColor(R.color.search_class_txt));

			// The brand name gets one colour, and the "  (model)" suffix from the end of the name
			// to the end of the text gets another.
			sp.setSpan(fss, 0, categoryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(fs, categoryName.length(), sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			categoryText.setText(sp);


		}
	}

	@Override
	public void onBackPressed() {
		NetUtils.logPoint("192-6");
		//3秒内再次按返回键才放弃新增
		if (lastBackTime == 0) {
			lastBackTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次返回键放弃新增车辆", Toast.LENGTH_SHORT).show();
		} else {
			// A second press within 3000 ms leaves for MainActivity. A later press only resets the
			// sequence without a toast, so it takes two more presses to leave.
			if ((System.currentTimeMillis() - lastBackTime) < 3000) {
				finish();
				startActivity(new Intent(this, MainActivity.class));
			} else {
				lastBackTime = 0;
			}
		}
	}
}
