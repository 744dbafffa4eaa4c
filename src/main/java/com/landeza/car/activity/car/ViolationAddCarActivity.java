/*
 * Form for the violation-query settings of a member car: plate, engine number, frame number and
 * one or more query cities. readIntentExtras takes a ViolationAutoConfig and an isNewCar flag from
 * the intent and posts handler message 4 or 5. Cities picked in ViolationCityActivity come back
 * through onActivityResult; each becomes a tag view in cityTagGroup and an entry in cities. Submit
 * checks the inputs in a fixed order, then sends carId, engineno, classno and the joined cities to
 * addFineAutoConfig. fillConfigFields fills the engine and frame inputs from the stored config,
 * following the rule held in cityRule.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.MyCarDetailActivity;
import com.landeza.car.activity.model.adapter.VoilateAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Province;
import com.landeza.car.entitys.ViolationAutoConfig;
import com.landeza.car.entitys.Voilate;
import com.landeza.car.widget.AutoViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* Title: ViolationAddCarActivity
* Description: 
* 添加车辆、编辑车辆-参数规则、城市多选
 */
public class ViolationAddCarActivity extends com.landeza.car.activity.BaseActivity {
	
	private RelativeLayout classRow;
	TextView plateText;
	RelativeLayout carLayout;
	private ImageView engineHelpIcon;
	private ImageView classHelpIcon;
	private RelativeLayout plateRow;
	EditText engineInput;
	EditText classInput;
	
	TextView addCarText;
	TextView editCarText;
	AutoViewGroup cityTagGroup;
	ImageView addCityButton;
	Dialog imageDialog;
	private View dialogView;
	/**
	 * Each city here matches one tag view in cityTagGroup; addCityTag appends to both.
	 */
	List<Province.Citys> cities = new ArrayList<Province.Citys>();
	VoilateAdapter cityModel;
	List<Voilate> voilates=new ArrayList<Voilate>();

	/**
	 * fillConfigFields reads this and carConfig, so both must be non-null before it runs.
	 */
	Province.Citys cityRule;
	ViolationAutoConfig carConfig;
	/**
	 * Taken from carConfig and sent as carId on submit and as memberCarId to the car detail
	 * screen.
	 */
	String memberCarId;
	
	private Handler handler = new ViolationAddCarHandler(this);
	/**
	 * When true, submit is refused before any field is checked.
	 */
	boolean isNewCar;
	Dialog pendingDialog;

	private BroadcastReceiver refreshReceiver = new CarInfoBroadcastReceiver(this);
	private View rootView;
	private Province.Citys selectedCity;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
	@Override
	protected void initView() {
		rootView = View.inflate(this, R.layout.activity_violation_add_car, null);
		setContentView(rootView);
		NetUtils.logPoint("184-57");
		// Preferences are opened only for a logged-in member with an id; otherwise mSp and mEditor
		// keep whatever the base class set.
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId))
		{
			mSp=getSharedPreferences(App.currentUser.memberId,Context.MODE_PRIVATE);
			mEditor = mSp.edit();
		}
		mContext = this;
		carLayout = (RelativeLayout) findViewById(R.id.carLayout);
		engineHelpIcon = (ImageView) findViewById(R.id.engineHelpIcon);
		classHelpIcon = (ImageView) findViewById(R.id.classHelpIcon);
		engineHelpIcon.setOnClickListener(this);
		classHelpIcon.setOnClickListener(this);
		plateText = (TextView) findViewById(R.id.plateText);
		engineInput = (EditText) findViewById(R.id.engineInput);
		classInput = (EditText) findViewById(R.id.classInput);
		plateRow = (RelativeLayout) findViewById(R.id.plateRow);
		classRow = (RelativeLayout) findViewById(R.id.classRow);
		cityTagGroup = (AutoViewGroup) findViewById(R.id.cityTagGroup);
		addCarText = (TextView) findViewById(R.id.addCarText);
		findViewById(R.id.submitText).setOnClickListener(this);
		editCarText = (TextView) findViewById(R.id.editCarText);
		addCarText.setOnClickListener(this);
		editCarText.setOnClickListener(this);
		// 设置头部
		setupTitleBar();
		// The add-city button is inflated and appended after the intent is read, so it comes after
		// any tags already in the group.
		readIntentExtras();
		addCityButton = (ImageView) LayoutInflater.from(this).inflate(R.layout.layout_cityadd_violension, cityTagGroup, false);
		addCityButton.setOnClickListener(this);
		cityTagGroup.addView(addCityButton);
		IntentFilter refreshFilter = new IntentFilter();
		// Same action string that is passed as "to" to AddCarActivity.
		refreshFilter.addAction("com.landeza.car.activity.car.Violation");
		registerReceiver(refreshReceiver, refreshFilter);
	}

	@Override
	public void onClickId(int viewId) {
		Intent intent = new Intent();
		switch (viewId) 
		{
			case R.id.engineHelpIcon:
				//点击发动机号help
				NetUtils.logPoint("175-3");
				showHelpDialog(0);
				break;
			case R.id.classHelpIcon:
				//点击车架号help
				NetUtils.logPoint("175-4");
				showHelpDialog(1);
				break;
			case R.id.addCarText:
				//跳转添加车辆
				NetUtils.logPoint("175-2");
				intent.setClass(mContext, AddCarActivity.class);
				intent.putExtra("to", "com.landeza.car.activity.car.Violation");
				startActivity(intent);
				break;
			case R.id.back:
				NetUtils.logPoint("175-1");
				onBackPressed();
				break;
			case R.id.submitText:
				//点击立即查询
				NetUtils.logPoint("175-7");
				// Checks run in order and the first failure toasts and returns. The plate needs at
				// least 8 characters, and the engine and frame numbers need at least 6; for
				// example, engine "12345" gives 发动机号填写不正确.
				String plate = plateText.getText().toString(); 
				String engine = engineInput.getText().toString();
				String classs = classInput.getText().toString();
				if (isNewCar) {
					Toast.makeText(mContext, "请先添加车辆", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (TextUtils.isEmpty(plate))
				{
					Toast.makeText(mContext, "请输入车牌号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (plate.length() < 8)
				{
					Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(engine))
				{
					Toast.makeText(mContext, "请输入发动机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (engine.length() < 6)
				{
					Toast.makeText(mContext, "发动机号填写不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(classs))
				{
					Toast.makeText(mContext, "请输入车架号", Toast.LENGTH_SHORT).show();
					return;
				}
				if(classs.length() < 6){
					Toast.makeText(mContext, "车架号填写不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				if (App.currentUser == null)
				{
					Toast.makeText(mContext, "未登录,请重新登录!", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(App.currentUser.mobile))
				{
					Toast.makeText(mContext, "未绑定手机号，无法短信通知您！", Toast.LENGTH_SHORT).show();
					return;
				}
				// At least one query city is required.
				if (cities == null || cities.size() == 0) {
					Toast.makeText(mContext, "请选择查询城市！", Toast.LENGTH_SHORT).show();
					return;
				}
				CarServiceApi api = new CarServiceApi(new AddCarRequestCallback(this));
				RequestParams params = new RequestParams();
				params.put("carId", memberCarId);
				params.put("engineno", engine);
				params.put("classno", classs);
				params.put("citys", joinCityCodes());
				// The loading dialog is shown before the request goes out.
				showLoadingDialog("请稍候");
				api.addFineAutoConfig(params);
				break;
			case R.id.selectCityButton:
				//选择城市
				NetUtils.logPoint("175-5");
				intent.setClass(this, ViolationCityActivity.class);
				// The request code is not checked in onActivityResult; any returned bundle with
				// "city" adds a tag.
				startActivityForResult(intent, 0);
				break;
			case R.id.editCarText:
				NetUtils.logPoint("175-8");
				intent = new Intent(this, MyCarDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("memberCarId", memberCarId);
				intent.putExtras(bundle);
				startActivity(intent);
				// This screen closes once the car detail screen is launched.
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * A rule value of 0 fills in the last 6 characters of the stored number; a value of 1 sets the
	 * hint and a length filter to the rule's count and fills in that many trailing characters; any
	 * other value leaves the input untouched. Example: engineno "ABC123456" with rule count 4
	 * gives "3456". Stored numbers shorter than the required length are not filled in.
	 */
	final void fillConfigFields() {
		if (cityRule.engine == 0) {
			String engineno = carConfig.getEngineno();
			if (!TextUtils.isEmpty(engineno) && engineno.length() >= 6) {
				engineInput.setText(engineno.substring(engineno.length() - 6));
			}
		} else if (cityRule.engine == 1) {
			engineInput.setHint("请输入发动机号后" + cityRule.engineno + "位");
			engineInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cityRule.engineno) });
			String engineno = carConfig.getEngineno();
			if (!TextUtils.isEmpty(engineno) && engineno.length() >= cityRule.engineno) {
				engineInput.setText(engineno.substring(engineno.length() - cityRule.engineno));
			}
		}

		if (cityRule.classa == 0) {
			String classno = carConfig.getClassno();
			if (!TextUtils.isEmpty(classno) && classno.length() >= 6) {
				classInput.setText(classno.substring(classno.length() - 6));
			}
		} else if (cityRule.classa == 1) {
			classInput.setHint("请输入车架号后" + cityRule.classno + "位");
			classInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cityRule.classno) });
			String classno = carConfig.getClassno();
			if (!TextUtils.isEmpty(classno) && classno.length() >= cityRule.classno) {
				classInput.setText(classno.substring(classno.length() - cityRule.classno));
			}
		}
	}

	private void setupTitleBar() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.titleLayout).setBackgroundColor(getResources().getColor(R.color.zy_bg_1));
		((TextView) findViewById(R.id.titleText)).setText("填写信息");
	}
	/**
	 * With no extras, carConfig stays null, isNewCar stays false and no message is sent.
	 */
	void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			carConfig = (ViolationAutoConfig)bundle.getSerializable("carConfig");
			if (carConfig != null) {
				memberCarId = carConfig.getCarId();
			}
			isNewCar = bundle.getBoolean("isNewCar");
			if (isNewCar) {
				handler.sendEmptyMessage(4);
			} else {
				handler.sendEmptyMessage(5);
			}
		}
	}

	/**
	 * Builds a new dialog on each call; type 0 shows the engine-number image and any other type
	 * shows the VIN image. Tapping the image is handled by DialogDismissClickListener.
	 */
	private void showHelpDialog(int type) {
		imageDialog = new Dialog(this, R.style.img_Dialog_Style);
		dialogView = View.inflate(this, R.layout.dialog_imagedialog, null);
		imageDialog.setContentView(dialogView);
		imageDialog.show();
		ImageView imageViewHelp = (ImageView) imageDialog.findViewById(R.id.dialog_image);
		imageDialog.findViewById(R.id.dialog_image_rl).setBackgroundColor(getResources().getColor(R.color.zy_bg_5_alpha_50));
		if (type == 0) {
			imageViewHelp.setImageResource(R.drawable.app_engine_image);
		} else {
			imageViewHelp.setImageResource(R.drawable.app_vin_image);
		}
		imageViewHelp.setOnClickListener(new DialogDismissClickListener(this));
	}
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);  
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				selectedCity = (Province.Citys) bundle.getSerializable("city");				
				addCityTag(selectedCity);
			}
		}
	}

	/**
	 * Repeated cities are not checked, so picking the same city twice adds a second tag and a
	 * second entry. The tag holds the city object so its click listener can find it. A null city
	 * still adds an empty tag and a null entry.
	 */
	void addCityTag(Province.Citys citys) {
		TextView cityTag = (TextView)LayoutInflater.from(this).inflate(R.layout.layout_cantag2_violension, cityTagGroup, false);
		if (citys != null && citys.city_name != null) {
			cityTag.setText(citys.city_name);
		}
		cityTag.setOnClickListener(new SelectedCityTagClickListener(this));
		cityTag.setTag(citys);
		cities.add(citys);
		cityTagGroup.addView(cityTag);
		// The list has just grown, so the size check below fails and the add button stays removed
		// after this call.
		cityTagGroup.removeView(addCityButton);
		if (cities.size() <= 0) {
			cityTagGroup.addView(addCityButton);
		}
	}

	/**
	 * Joins cities as name:code pairs separated by commas and trims the trailing comma; cities A/1
	 * and B/2 give "A:1,B:2", and an empty list gives "".
	 */
	private String joinCityCodes() {
		StringBuilder builder = new StringBuilder();
		for (Province.Citys city : cities) {
			builder.append(city.city_name);
			builder.append(":");
			builder.append(city.city_code);
			builder.append(",");
		}
		if (builder.length() > 0) {
			builder.setLength(builder.length() - 1);
		}
		return builder.toString();
	}
}
