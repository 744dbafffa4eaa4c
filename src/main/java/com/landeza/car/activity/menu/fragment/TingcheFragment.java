/*
 * Collects a parking record (date, amount, province, city, district and an optional street
 * address) and submits it through CarCostApi.addParking. onActivityCreated sets today's date,
 * starts a location client, and requests the province list. Three WheelPopupWindow instances share
 * one Handler. KeyValue lists, name lists and the chosen ids are package-visible fields that the
 * listener and callback classes built with this fragment can reach. loadCities and loadDistricts
 * each take an id and fetch the next level down, so a choice can cascade from province to city to
 * district.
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
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TingcheFragment extends BaseFragment implements View.OnClickListener,
		ClickCallback {
	private View rootView;
	// 时间，省份，城市，区县
	TextView dateText,provinceText,cityText,districtText;
	EditText expenseEdit;
	// picker相关
	Dialog pickerDialog;
	private View pickerView;
	WheelDatePicker wheelPicker;
	private Calendar calendar;
	// 详细地址
	private EditText addressEdit;
	// 弹出式控件
	WheelPopupWindow provincePopup,cityPopup,districtPopup;
	/**
	 * Each level keeps its KeyValue items alongside a names list built by extractNames. onClick
	 * checks the names list before opening a popup.
	 */
	List<KeyValue> provinceItems = new ArrayList<KeyValue>();
	List<KeyValue> cityItems = new ArrayList<KeyValue>();
	List<KeyValue> districtItems = new ArrayList<KeyValue>();
	/**
	 * Ids of the chosen province, city and district; onClick2 sends these ids, not the displayed
	 * names.
	 */
	String provinceId,cityId,districtId;
	// 省市区名称列表
	public List<String> provinceNames = new ArrayList<String>();
	public List<String> cityNames = new ArrayList<String>();
	public List<String> districtNames = new ArrayList<String>();
	Handler handler = new TingcheHandler(this);
	// 百度定位
	com.baidu.location.LocationClient locationClient3;
	String locationName;
	String cityName;
	String provinceName;
	String districtName;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_menu_tingche,
				null);
		dateText = (TextView) rootView.findViewById(R.id.datetext);
		provinceText = (TextView) rootView.findViewById(R.id.province);
		cityText = (TextView) rootView.findViewById(R.id.city);
		districtText = (TextView) rootView.findViewById(R.id.district);
		expenseEdit = (EditText) rootView.findViewById(R.id.expense);
		addressEdit = (EditText) rootView.findViewById(R.id.add);
		
		// The popups are built before any data loads, all with the same handler and each with a
		// distinct number: 5, 6 or 7.
		provincePopup = new WheelPopupWindow(getActivity(), handler, 5);
		cityPopup = new WheelPopupWindow(getActivity(), handler, 6);
		districtPopup = new WheelPopupWindow(getActivity(), handler, 7);
		dateText.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		districtText.setOnClickListener(this);
		expenseEdit.addTextChangedListener(new TingcheAmountWatcher(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both startLocation and loadProvinces start asynchronous work whose results arrive
		// through objects holding this fragment.
		setDefaultDate();
		//定位并加载省份数据
		startLocation();
		loadProvinces();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationClient3.stop();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.datetext:
			showPicker();
			break;
		case R.id.province:
			// A popup opens only when its names list is non-empty. An empty list, meaning nothing
			// has loaded yet, gets a retry toast instead.
			if(provinceNames.size()>0){
				provincePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}else {
				Toast.makeText(getActivity(), "请选择省份失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.city:
			// City needs the province text to be non-empty, and district needs the city text;
			// failing that, the toast names the missing level above.
			if(!TextUtils.isEmpty(provinceText.getText().toString().trim())){
				if(cityNames.size()>0){
					cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}else {
					Toast.makeText(getActivity(), "请选择城市失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.district:
			if(!TextUtils.isEmpty(cityText.getText().toString().trim())){
				if(districtNames.size()>0){
					districtPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}else {
					Toast.makeText(getActivity(), "请选择地区失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	// 默认显示当前日期
	final void setDefaultDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String text = dateText.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			long time = System.currentTimeMillis();
			String date = format.format(time);
			dateText.setText(date);
		}
	}

	@Override
	public void onClick2() {
		// These strings are read without trim(), unlike in the other cost screens.
		String date = dateText.getText().toString();
		String exp = expenseEdit.getText().toString();
		String pName = provinceText.getText().toString();
		String cName = cityText.getText().toString();
		String dName = districtText.getText().toString();
		String add = addressEdit.getText().toString();
		if (TextUtils.isEmpty(exp)) {
			Toast.makeText(getActivity(), "请输入停车费用", Toast.LENGTH_SHORT).show();
		} else if (".".equals(exp) || Float.parseFloat(exp) <= 0) {
			Toast.makeText(getActivity(), "停车金额必须大于0", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(pName)) {
			Toast.makeText(getActivity(), "请选择停车所在省", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(cName)) {
			Toast.makeText(getActivity(), "请选择停车所在市", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(dName)) {
			Toast.makeText(getActivity(), "请选择区域或者县", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			// The ids come from the fields; the checks above only ensure the three displayed texts
			// are non-empty.
			params.put("parking.address.district.id", districtId);
			// The street address is optional and is left out of the request when blank.
			if(!TextUtils.isEmpty(add)){
				params.put("parking.address.address", add);
			}
			params.put("parking.address.province.id", provinceId);
			params.put("parking.address.city.id", cityId);
			params.put("parking.created", date);
			params.put("parking.expense", exp);
			CarCostApi api = new CarCostApi(new TingcheAddCallback(this));
			api.addParking(params);
		}
	}
	// 时间选择器
	private void showPicker() {
		// Same dialog setup as the other cost screens: a new dialog and picker on each tap, and
		// the buttons receive this fragment.
		pickerDialog = new Dialog(getActivity(), R.style.ShareDialog);
		calendar = Calendar.getInstance();
		pickerDialog.setContentView(R.layout.picker_dialog);
		pickerDialog.show();
		pickerView = pickerDialog.findViewById(R.id.pick_content);
		wheelPicker = new WheelDatePicker(pickerView);
		wheelPicker.setMode(2);
		TextView titleText = (TextView) pickerDialog.findViewById(R.id.pick_title);
		titleText.setVisibility(View.GONE);
		RelativeLayout confirmBtn = (RelativeLayout) pickerDialog
				.findViewById(R.id.share_pop_btn_ok);
		RelativeLayout cancelBtn = (RelativeLayout) pickerDialog
				.findViewById(R.id.share_pop_btn_cancel);
		confirmBtn.setOnClickListener(new TingcheDateConfirmListener(this));
		cancelBtn.setOnClickListener(new TingcheDismissListener(this));
	}
	//取得位置信息
	private void startLocation() {
		locationClient3 = new com.baidu.location.LocationClient(getActivity());
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.setOpenGps(true);
		// Asks for a fix every 5000 ms with GPS enabled and address details included; the client
		// keeps running until onDestroy stops it.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient3.setLocOption(option); // 设置定位参数
		locationClient3.registerLocationListener(new TingcheLocationListener(this)); // 注册定位监听接口
		locationClient3.start();
	}
	//初始化省份数据
	private void loadProvinces() {
		// Only provinces load at start; cities and districts wait for a call with a chosen id.
		new CarInfoApi(new TingcheFirstListCallback(this)).getProvince();
	}
	//加载城市数据
	final void loadCities(String provinceId){
		RequestParams params = new RequestParams();
		// The province id is sent under the key provinceGuid.
		params.put("provinceGuid", provinceId);
		new CarInfoApi(new TingcheSecondListCallback(this)).getCity(params);
	}
	//加载地区数据
	final void loadDistricts(String cityId){
		RequestParams params = new RequestParams();
		params.put("cityGuid", cityId);
		new CarInfoApi(new TingcheThirdListCallback(this)).getDistrict(params);
	}
	/**
	 * Keeps order and drops null or empty names, so items named [a, "", b] give [a, b]. Position 1
	 * in the result then maps to item 2, not item 1.
	 */
	List<String> extractNames(List<KeyValue> items){
		List<String> result = new ArrayList<String>();
		for(KeyValue kv : items){
			if(!TextUtils.isEmpty(kv.name)){
				result.add(kv.name);
			}
		}
		return result;
	}
	/**
	 * A linear search that returns the first exact name match, or 0 when nothing matches or the
	 * list is empty, so an unknown name selects the first item.
	 */
	final int indexOfName(String name,List<KeyValue> items){
		for(int i=0;i<items.size();i++){
			if(name.equals(items.get(i).name)){
				return i;
			}
		}
		return 0;
	}
}
