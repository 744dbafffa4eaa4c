/*
 * Runs the traffic-violation query form and its saved query history. Province and city choices
 * come from a JSON string resource, which is parsed into parallel lists of objects and display
 * names; wheel popups and a Handler then turn these into UI updates through numbered messages. The
 * selected city sets how many trailing characters of the account's engine and chassis numbers are
 * pre-filled. A query sends either the form fields or a saved Voilate through CarInfoApi. The
 * callback holds the answer in voilateResult, and openResultPage forwards it to
 * VoilateResultActivity. History is stored per member id in SharedPreferences under "voilate".
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.VoilateAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Province;
import com.landeza.car.entitys.Voilate;
import com.landeza.car.entitys.VoilateResult;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.KeyWordPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询
 */
public class VoilateActivity extends BaseActivity {
	TextView titleView;
	ImageView backButton;

	private ImageView engineHelpIcon;
	private ImageView chassisHelpIcon;

	TextView provinceView;
	TextView cityView;
	TextView plateView;

	private EditText engineNoEdit;
	private EditText chassisNoEdit;
	private EditText classNoEdit;
	private RelativeLayout engineRow;
	private RelativeLayout chassisRow;
	private RelativeLayout classRow;
	private ListView historyList;
	VoilateAdapter historyAdapter;
	/**
	 * Backs the history adapter; loadSavedVoilate assigns a newly deserialized list to this field
	 * after the adapter is created in initView.
	 */
	List<Voilate> voilateList = new ArrayList<Voilate>();

	/**
	 * Receives the numbered messages sent in this class (0, 1, 3, 6, 7); the popups are given this
	 * handler along with codes 2 and 4.
	 */
	Handler handler = new VoilateMessageHandler(this);
	WheelPopupWindow provincePopup;
	WheelPopupWindow cityPopup;

	private View rootView;
	KeyWordPopup keyWordPopup;

	Dialog imageDialog;
	private View imageDialogView;

	/**
	 * 各省份简拼
	 */
	public static String[] provinceCodes = { "BJ", "SH", "SC", "ZJ", "JL", "LN", "SD", "HN", "JS", "HUN", "SX", "QH",
			"GD", "FB", "HLJ", "AH", "YN", "XS", "HAN", "GZ", "XJ", "GS", "NX", "XZ", "CQ" };

	/**
	 * provinces and provinceNames are filled in step, so provinceNames.get(i) is the name of
	 * provinces.get(i); cities and cityNames pair the same way.
	 */
	public List<Province> provinces = new ArrayList<Province>();
	public List<Province.Citys> cities = new ArrayList<Province.Citys>();
	public List<String> provinceNames = new ArrayList<String>();
	public List<String> cityNames = new ArrayList<String>();

	/**
	 * fillCarInfo and queryVoilate (form path) dereference this without a null check, so a city
	 * must be selected before either runs.
	 */
	Province.Citys selectedCity;
	VoilateResult voilateResult;
	Voilate pendingVoilate;

	/**
	 * 根据用户账号填充用户车辆信息
	 */
	final void fillCarInfo() {
		// Pre-fills from the account only when App.carElseInfo exists. For both fields, flag 0
		// takes the last 6 characters, and flag 1 takes the last engineno or classno characters
		// and also caps input length to that count. Any other flag value leaves the field
		// untouched.
		if (App.carElseInfo != null) {

			if (selectedCity.engine == 0) {
				String engineNo = App.carElseInfo.engineNo;
				if (!TextUtils.isEmpty(engineNo) && engineNo.length() >= 6)
					engineNoEdit.setText(engineNo.substring(engineNo.length() - 6));
			} else if (selectedCity.engine == 1) {
				engineNoEdit.setHint("请输入发动机号后" + selectedCity.engineno + "位");
				engineNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(selectedCity.engineno) });
				String engineNo = App.carElseInfo.engineNo;
				// Example: engineNo "AB12345678" with engineno 4 gives "5678". A number shorter
				// than the required count is skipped rather than padded.
				if (!TextUtils.isEmpty(engineNo) && engineNo.length() >= selectedCity.engineno)
					engineNoEdit.setText(engineNo.substring(engineNo.length() - selectedCity.engineno));
			}

			if (selectedCity.classa == 0) {
				String chassisNo = App.carElseInfo.chassisNo;
				if (!TextUtils.isEmpty(chassisNo) && chassisNo.length() >= 6)
					chassisNoEdit.setText(chassisNo.substring(chassisNo.length() - 6));
			} else if (selectedCity.classa == 1) {
				chassisNoEdit.setHint("请输入车架号后" + selectedCity.classno + "位");
				chassisNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(selectedCity.classno) });
				String chassisNo = App.carElseInfo.chassisNo;
				if (!TextUtils.isEmpty(chassisNo) && chassisNo.length() >= selectedCity.classno)
					chassisNoEdit.setText(chassisNo.substring(chassisNo.length() - selectedCity.classno));
			}
		}

	}

	/**
	 * 根据省份更新城市列表
	 */
	final void loadCities(int index) {
		// cities points at the province's own list instead of a copy, while cityNames is cleared
		// and rebuilt so stale names from the previous province disappear before messages 3 and 7.
		cities = provinces.get(index).citys;
		cityNames.clear();

		for (Province.Citys citys : provinces.get(index).citys) {
			cityNames.add(citys.city_name);
		}

		handler.sendEmptyMessage(3);
		handler.sendEmptyMessage(7);
	}

	@Override
	protected void initView() {
		rootView = View.inflate(this, R.layout.activity_model_voilate, null);
		setContentView(rootView);
		// The preferences file is named after the member id, so history is kept per user;
		// App.currentUser must be non-null here.
		mSp = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
		mEditor = mSp.edit();
		mContext = this;

		// 主要的Icon
		engineHelpIcon = (ImageView) findViewById(R.id.voilate_engineno_help_icon);
		chassisHelpIcon = (ImageView) findViewById(R.id.voilate_chassisno_help_icon);
		engineHelpIcon.setOnClickListener(this);
		chassisHelpIcon.setOnClickListener(this);

		// 选择查询条件
		provinceView = (TextView) findViewById(R.id.voilate_province);
		cityView = (TextView) findViewById(R.id.voilate_city);
		plateView = (TextView) findViewById(R.id.voilate_plate_number);

		engineNoEdit = (EditText) findViewById(R.id.voilate_engineno_edit);
		chassisNoEdit = (EditText) findViewById(R.id.voilate_chassisno_edit);
		classNoEdit = (EditText) findViewById(R.id.voilate_classno_edit);

		classRow = (RelativeLayout) findViewById(R.id.voilate_classno_row);
		engineRow = (RelativeLayout) findViewById(R.id.voilate_engine_row);
		chassisRow = (RelativeLayout) findViewById(R.id.voilate_chassis_row);

		historyList = (ListView) findViewById(R.id.voilate_history_list);
		historyAdapter = new VoilateAdapter(this, voilateList);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new VoilateItemClickListener(this));

		// 初始化标题栏
		initTitleBar();

		loadSavedVoilate();

		// Both popups share one handler and are told apart by the codes 4 (city) and 2 (province).
		cityPopup = new WheelPopupWindow(this, handler, 4);
		provincePopup = new WheelPopupWindow(this, handler, 2);
		cityView.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		// Province data is loaded before the network config request and the location lookup start.
		loadProvinces();
		fetchCarConfig();

		startLocation(new VoilateQueryCallback(this));

		plateView.addTextChangedListener(new PlateTextWatcher(this));
		plateView.setOnClickListener(new VoilateQueryClickListener(this));

	}

	// 键盘
	public void showKeyWordPopup(int type) {
		// A new keyboard popup is built on each call; type is passed through unchanged to
		// KeyWordPopup.
		keyWordPopup = new KeyWordPopup(this, new PlateKeyboardListener(this), type);
		keyWordPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 加载之前存储的行驶证信息
	 */
	final void loadSavedVoilate() {
		// The "" default means nothing is stored; only a non-empty value is deserialized into a
		// List of Voilate using the type token, after which message 0 is sent.
		String savedVoilates = mSp.getString("voilate", "");
		if (!TextUtils.isEmpty(savedVoilates)) {
			Gson gson = new Gson();
			Type type = new VoilateListTypeToken(this).getType();
			voilateList = gson.fromJson(savedVoilates, type);
			handler.sendEmptyMessage(0);
		}
	}

	// 标题栏
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.health_indicate_title);
		backButton = (ImageView) findViewById(R.id.health_indicate_back);
		backButton.setOnClickListener(this);
		titleView.setText("违章查询");
		TextView submitBtn = (TextView) findViewById(R.id.title_btn_bar_btn);

		View view = findViewById(R.id.title_number_select);
		view.setBackgroundColor(getResources().getColor(R.color.primary_bg_color));
		submitBtn.setText("马上查询");
		submitBtn.setOnClickListener(new VoilateQueryAllClickListener(this));
	}

	/**
	 * 获取省份列表
	 */
	void loadProvinces() {
		// Each province is stored in the resource as a nested JSON string, hence getString and
		// then Gson. Both lists are appended rather than cleared, so a second call would duplicate
		// the entries. A JSONException skips messages 1 and 6 and may leave provinces partly
		// filled.
		String localprovince = getResources().getString(R.string.locakProvinceInfo);
		try {
			JSONObject jsonObject = new JSONObject(localprovince);
			Gson gson = new Gson();

			for (int i = 0; i < provinceCodes.length; i++) {
				Province province = gson.fromJson(jsonObject.getString(provinceCodes[i]), Province.class);
				provinces.add(province);
			}

			for (Province province : provinces) {
				provinceNames.add(province.province);
			}

			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(6);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 查询违章信息，voilate 为空时使用输入框中的条件
	 */
	void queryVoilate(Voilate voilate) {
		RequestParams params = new RequestParams();
		// null means read the form; a non-null Voilate re-runs a saved query with its own
		// city_code instead of selectedCity.
		if (voilate == null) {
			String province = provinceView.getText().toString().trim();
			String city = cityView.getText().toString().trim();
			String plateNo = plateView.getText().toString().trim();

			String engineNo = engineNoEdit.getText().toString().trim();
			String classNo = chassisNoEdit.getText().toString().trim();

			// Only province, city and plate are required, checked in that order with the first
			// failure shown; the engine and chassis numbers may be sent empty.
			if (TextUtils.isEmpty(province)) {
				Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(city)) {
				Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(plateNo)) {
				Toast.makeText(mContext, "请输入车牌号", Toast.LENGTH_SHORT).show();
				return;
			}

			long time = System.currentTimeMillis();
			// Keeps the submitted form values with a timestamp in pendingVoilate while the request
			// is in flight.
			pendingVoilate = new Voilate(province, city, plateNo, engineNo,classNo, selectedCity.city_code, time);

			params.put("ProvinceName", province);
			params.put("CityName", city);
			params.put("city", selectedCity.city_code);
			params.put("plateNo", plateNo);
			params.put("engineNo", engineNo);
			params.put("classNo", classNo);

		} else {

			params.put("ProvinceName", voilate.proviceName);
			params.put("CityName", voilate.CityName);
			params.put("plateNo", voilate.plateNo);
			params.put("engineNo", voilate.engineNo);
			params.put("classNo", voilate.classNo);
			params.put("city", voilate.city_code);

		}

		// The request starts before the loading dialog is shown; VoilateResultCallback receives
		// the response.
		new CarInfoApi(new VoilateResultCallback(this)).getTrafficViolation(params);
		showLoadingDialog("请稍后");
	}

	final void openResultPage() {
		// Passes voilateResult as a Serializable under "voilate", the key VoilateResultActivity
		// reads; a null value is allowed and shows that page's empty view.
		Intent intent = new Intent(this, VoilateResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("voilate", voilateResult);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 点击事件
	@Override
	public void onClickId(int resId) {
		switch (resId) {
		case R.id.health_indicate_back:
			NetUtils.logPoint("150-1");
			onBackPressed();
			break;
		case R.id.voilate_province:
			provincePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.voilate_city:
			// Opening the city popup needs a province name in provinceView first.
			if (!TextUtils.isEmpty(provinceView.getText().toString().trim())) {
				cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			else {
				Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.voilate_engineno_help_icon:
			NetUtils.logPoint("150-3");
			showImageDialog(0);
			break;
		case R.id.voilate_chassisno_help_icon:
			NetUtils.logPoint("150-4");
			showImageDialog(1);
			break;

		default:
			break;
		}
	}

	/**
	 * 发动机号和车架号帮助图片
	 */
	private void showImageDialog(int type) {
		// type 0 shows the engine-number example; any other value shows the vincode image. Tapping
		// the image is handled by VoilateCloseClickListener.
		imageDialog = new Dialog(this, R.style.small_dialog);
		imageDialogView = View.inflate(this, R.layout.dialog_showimage, null);
		imageDialog.setContentView(imageDialogView);
		imageDialog.show();
		ImageView imageView = (ImageView) imageDialog.findViewById(R.id.dialog_showimage);
		View titleView = imageDialog.findViewById(R.id.small_dialog_title);
		titleView.setBackgroundColor(getResources().getColor(R.color.customer_blue));

		if (type == 0) {
			imageView.setImageResource(R.mipmap.engine_no_example);
		} else {
			imageView.setImageResource(R.mipmap.vincode);
		}

		imageView.setOnClickListener(new VoilateCloseClickListener(this));
	}

	/**
	 * 获得配置信息
	 */
	void fetchCarConfig() {
		// Requests the member data through managerGetMembers; VoilateInfoCallback handles the
		// reply.
		CarInfoApi carInfoApi = new CarInfoApi(new VoilateInfoCallback(this));
		carInfoApi.managerGetMembers();
	}

}
