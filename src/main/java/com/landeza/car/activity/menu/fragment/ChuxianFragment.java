/*
 * Records an insurance claim and posts it through CarCostApi: date, province, city and district,
 * detail address, liable party, claim amount and remark. After the view is built,
 * onActivityCreated defaults the date, starts a Baidu location client and fires two lookups whose
 * callbacks receive this fragment. Province, city, district and liability are chosen through wheel
 * popups that all share one handler. loadCities and loadDistricts fetch each next level by the
 * parent's guid, while extractNames and indexOfName map between KeyValue lists and the names
 * shown. onClick2 checks the fields in order and sends the chosen ids.
 */
package com.landeza.car.activity.menu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChuxianFragment extends BaseFragment implements
		View.OnClickListener,ClickCallback {

	private View rootView;
	TextView dateView;
	TextView provinceView, cityView, districtView;
	EditText expenseInput;
	private EditText addressInput, remarkInput;
	TextView liabilityView;

	// 获取和显示时间日期
	Dialog datePickerDialog;
	private View pickerView;
	private Calendar calendar;
	WheelDatePicker wheelDatePicker;

	/**
	 * Created in onActivityCreated and stopped in onDestroy, so it keeps running for the rest of
	 * the fragment's life once started.
	 */
	com.baidu.location.LocationClient locationClient2;
	String provinceName, cityName, address;

	WheelPopupWindow provincePopup, cityPopup, districtPopup, liabilityPopup;

	// 获取省市区
	String provinceId, cityId, districtId;
	// 获取事故责任方
	String liabilityId;
	/**
	 * Full records behind the name lists; positions line up only while every name is non-empty,
	 * since extractNames drops empty ones.
	 */
	List<KeyValue> provinces = new ArrayList<KeyValue>(),
			cities = new ArrayList<KeyValue>(),
			districts = new ArrayList<KeyValue>();
	public List<String> provinceNames = new ArrayList<String>();
	public List<String> cityNames = new ArrayList<String>();
	public List<String> districtNames = new ArrayList<String>();
	public List<String> liabilityNames = new ArrayList<String>();

	Handler handler = new ChuxianMessageHandler(this);
	List<KeyValue> liabilities = new ArrayList<KeyValue>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.sub_chuxian, null);

		dateView = (TextView) rootView.findViewById(R.id.date_tv);
		provinceView = (TextView) rootView.findViewById(R.id.province_tv);
		cityView = (TextView) rootView.findViewById(R.id.city_tv);
		districtView = (TextView) rootView.findViewById(R.id.district_tv);
		expenseInput = (EditText) rootView.findViewById(R.id.claim_expense_et);
		addressInput = (EditText) rootView.findViewById(R.id.address_et);
		liabilityView = (TextView) rootView.findViewById(R.id.liability_tv);
		remarkInput = (EditText) rootView.findViewById(R.id.claim_remark_et);

		provincePopup = new WheelPopupWindow(getActivity(), handler, 5);
		cityPopup = new WheelPopupWindow(getActivity(), handler, 6);
		districtPopup = new WheelPopupWindow(getActivity(), handler, 7);
		liabilityPopup = new WheelPopupWindow(getActivity(), handler, 8);

		dateView.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		districtView.setOnClickListener(this);
		liabilityView.setOnClickListener(this);

		expenseInput.addTextChangedListener(new ChuxianDigitsWatcher(this));

		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs the date default, then location, then both network lookups; each lookup only starts
		// a request, so the results arrive later through the callbacks.
		initDate();
		initLocation();
		loadLiabilities();
		loadProvinces();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationClient2.stop();
	}

	/**
	 *
	 * click Listener
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.date_tv:// 控制时间
			showDatePicker();
			break;
		case R.id.province_tv:
			// Guarded on the names list because the popup has nothing to show until the province
			// lookup has filled it.
			if (provinceNames.size() > 0)
				provincePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			else
				Toast.makeText(getActivity(), "请选择省份失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.city_tv:
			// City needs a shown province and a loaded city list; the first else pairs with the
			// list check, the second with the province check.
			if (!TextUtils.isEmpty(provinceView.getText().toString().trim()))
				if (cityNames.size() > 0)
					cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				else
					Toast.makeText(getActivity(), "请选择城市失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT)
						.show();
			break;
		case R.id.district_tv:
			// Same two-step guard as for city, with the city as the parent.
			if (!TextUtils.isEmpty(cityView.getText().toString().trim()))
				if (districtNames.size() > 0)
					districtPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				else
					Toast.makeText(getActivity(), "请选择地区失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT)
						.show();
			break;
		case R.id.liability_tv:
			// Not guarded, so it opens even before any liability names are loaded.
			liabilityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}

	}

	final void initDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Only an empty field gets today's date; a date already shown is kept.
		if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
			String dateString = simpleDateFormat.format(System
					.currentTimeMillis());
			dateView.setText(dateString);
		}
	}

	/**
	 * 点击保存
	 */
	@Override
	public void onClick2() {
		// The date is not checked because initDate fills it; address and remark are optional and
		// sent only when non-empty.
		String date = dateView.getText().toString().trim();
		String liability = liabilityView.getText().toString().trim();
		String expense = expenseInput.getText().toString().trim();
		String province = provinceView.getText().toString().trim();
		String city = cityView.getText().toString().trim();
		String district = districtView.getText().toString().trim();
		String address = addressInput.getText().toString().trim();
		String remark = remarkInput.getText().toString().trim();

		// Checks stop at the first failure: amount, then province, city, district and liability.
		// "." is tested before parsing because Float.parseFloat(".") throws.
		if (TextUtils.isEmpty(expense)) {
			Toast.makeText(getActivity(), "请输入出险费用", Toast.LENGTH_SHORT).show();
		} else if (".".equals(expense) || Float.parseFloat(expense) <= 0) {
			Toast.makeText(getActivity(), "出险金额必须大于0", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(province)) {
			Toast.makeText(getActivity(), "请选择停车所在省", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(city)) {
			Toast.makeText(getActivity(), "请选择停车所在市", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(district)) {
			Toast.makeText(getActivity(), "请选择区域或者县", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(liability)) {
			Toast.makeText(getActivity(), "请选择事故责任方", Toast.LENGTH_SHORT).show();
		} else {
			CarCostApi carCostApi = new CarCostApi(new ChuxianRecordCallback(this));

			RequestParams params = new RequestParams();
			// The ids come from fields, not from the shown text, so they must agree with the names
			// chosen.
			params.put("claim.address.district.id", districtId);

			if (!TextUtils.isEmpty(address))
				params.put("claim.address.address", address); // 详细地址

			params.put("claim.created", date); // 出险时间
			params.put("claim.address.province.id", provinceId); // 省份
			params.put("claim.address.city.id", cityId);
			params.put("claim.liability.id", liabilityId); // 事故责任
			params.put("claim.expense", expense); // 出险金额

			if (!TextUtils.isEmpty(remark))
				params.put("claim.remark", remark); // 备注

			carCostApi.addClaim(params);
		}
	}

	/**
	 * Requests the liability list from CarCostApi; ChuxianKeyValueCallback handles the reply.
	 */
	void loadProvinces() {
		CarCostApi carCostApi = new CarCostApi(new ChuxianKeyValueCallback(this));
		carCostApi.getLiability();
	}

	/**
	 * 控制时间
	 */
	private void showDatePicker() {

		datePickerDialog = new Dialog(getActivity(), R.style.datedialog);
		calendar = Calendar.getInstance();
		datePickerDialog.setContentView(R.layout.date_picker_dialog);
		datePickerDialog.show();
		pickerView = datePickerDialog.findViewById(R.id.date_picker_dialog);
		wheelDatePicker = new WheelDatePicker(pickerView);
		wheelDatePicker.setShowMode(2);
		TextView title = (TextView) datePickerDialog
				.findViewById(R.id.title_tv);
		title.setVisibility(View.GONE);
		final RelativeLayout actionView = (RelativeLayout) datePickerDialog
				.findViewById(R.id.action);
		RelativeLayout cancleView = (RelativeLayout) datePickerDialog
				.findViewById(R.id.cancle);

		actionView.setOnClickListener(new DateConfirmClickListener(this));
		cancleView.setOnClickListener(new CancelClickListener(this));
	}

	private void initLocation() {
		locationClient2 = new com.baidu.location.LocationClient(getActivity());
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.setOpenGps(true);
		// Baidu's scan span is in milliseconds, so a fix is requested about every five seconds,
		// with address data included.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);

		locationClient2.setLocOption(option);
		locationClient2.registerLocationListener(new LocationListener(this));
		locationClient2.start();
	}

	/**
	 * Requests the province list from CarInfoApi; ChuxianKeyValueListCallback handles the reply.
	 */
	private void loadLiabilities() {
		CarInfoApi carInfoApi = new CarInfoApi(
				new ChuxianKeyValueListCallback(this));
		carInfoApi.getProvince();
	}

	/**
	 * 加载城市
	 * 
	 * @param guid
	 */
	final void loadCities(String guid) {
		// The parent province's guid is sent as provinceGuid, and ChuxianSecondListCallback
		// handles the reply.
		RequestParams params = new RequestParams();
		params.put("provinceGuid", guid);
		CarInfoApi carInfoApi = new CarInfoApi(
				new ChuxianSecondListCallback(this));
		carInfoApi.getCity(params);
	}

	/**
	 * 加载区县
	 * 
	 * @param guid
	 */
	final void loadDistricts(String guid) {
		// Same pattern one level down, keyed by cityGuid and answered through ChuxianListCallback.
		RequestParams params = new RequestParams();
		params.put("cityGuid", guid);
		CarInfoApi carInfoApi = new CarInfoApi(
				new ChuxianListCallback(this));
		carInfoApi.getDistrict(params);
	}

	/**
	 * Returns a new list of the non-empty names in input order; an empty input gives an empty
	 * list.
	 */
	List<String> extractNames(List<KeyValue> keyValues) {
		
		List<String> names = new ArrayList<String>();
		
		for(KeyValue values:keyValues){
			if(!TextUtils.isEmpty(values.name)){		
				names.add(values.name);
			}
		}
		return names;
	}

	/**
	 * Compares the argument against each entry's name and returns the first match. With no match
	 * it returns 0, the same result as a match on the first entry, so looking up a missing name in
	 * a list of A and B yields 0.
	 */
	final int indexOfName(String guid, List<KeyValue> keyValues) {
		int flag = 0;
		for (int i = 0; i < keyValues.size(); i++) {
			if(guid.equals(keyValues.get(i).name)){
				return i;
			}
		}
		return flag;
	}

}
