/*
 * Shows one saved refuelling record of a car in an editable form and sends the edited values back
 * to the server as an update of that record. initView reads the car and the record from the
 * Intent, fills every field from the record and only then attaches the text watchers, check
 * listeners and broadcast receiver. Station, oil type and time are picked through another activity
 * or through dialogs, and their choices are kept in selectedPoi, selectedOil and the time text.
 * saveRecord checks the fields in a fixed order and stops at the first bad one, and onBackPressed
 * compares the form with the loaded record before leaving.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.car.adapter.OilDetailAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.PriceFormatter;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MainOilListData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OilDetail;
import com.landeza.car.wheelview.WheelTimePicker;
import com.landeza.car.widget.BottomButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Editing screen for an existing refuelling record; the record to edit arrives as the "oildetail"
 * extra and the car as the "memberCar" extra, and both must be present, since many methods
 * dereference them without a null check.
 */
public class ShowOilItemDetailActivity extends BaseNoTitleStatusActivity {
	// 初始化默认物品 92#汽油
	private String defaultOilId = "4b9dd75e-27ce-40de-b07a-f78204c72cfa";
	private String defaultOilName = "92#无铅汽油";

	// 显示的数据
	private MainOilListData oilDetailData;
	/**
	 * Each field gets its own watcher instance; they are attached at the end of initView, after
	 * the form is filled, so filling the form does not trigger them.
	 */
	TextWatcher expenseWatcher = new OilAmountWatcher2(this);
	TextWatcher priceWatcher = new OilVolumeWatcher(this);
	TextWatcher volumeWatcher = new OilCostWatcher(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_oil_detail);
		// memberCar is used below for the preferences key, the station picker, the time wheel and
		// the save request.
		memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
		// Preferences are stored per member, in a file named after the current user's memberId.
		preferences = getSharedPreferences(
				App.currentUser.memberId, Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// Recent stations are a JSON list kept under the car id plus "lastStation"; an empty or
		// missing value starts an empty list instead of parsing.
		String lastStioniList = preferences.getString(
				memberCar.getCarId() + "lastStation", "");
		if (!TextUtils.isEmpty(lastStioniList)) {
			recentStations = (List<PoiItem>) App
					.getGson()
					.fromJson(lastStioniList,
							new PoiListTypeToken(this)
									.getType());
		} else {
			recentStations = new ArrayList<PoiItem>();
		}

		// 初始化控件
		refuelTimeLayout = (LinearLayout) findViewById(R.id.llt_refuel_time);
		oilTypeLayout = (LinearLayout) findViewById(R.id.llt_oil_type);
		stationLayout = (LinearLayout) findViewById(R.id.llt_station);
		refuelTimeText = (TextView) findViewById(R.id.tv_refuel_time);

		mileageEdit = (EditText) findViewById(R.id.et_mileage);

		oilTypeText = (TextView) findViewById(R.id.tv_oil_type);
		expenseEdit = (EditText) findViewById(R.id.et_expense);
		volumeEdit = (EditText) findViewById(R.id.et_volume);
		priceEdit = (EditText) findViewById(R.id.et_oil_price);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		stationText = (TextView) findViewById(R.id.tv_station);
		fullCheckBox = (CheckBox) findViewById(R.id.cb_full);
		emptyCheckBox = (CheckBox) findViewById(R.id.cb_empty);

		emptyCheckBox = (CheckBox) findViewById(R.id.cb_empty);
		fullText = (TextView) findViewById(R.id.tv_full);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		saveButton = (BottomButton) findViewById(R.id.btn_save);
		refuelTimeText.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
				.format(new Date()));
		refuelTimeLayout.setOnClickListener(this);
		oilTypeLayout.setOnClickListener(this);
		stationLayout.setOnClickListener(this);
		oilTypeText.setOnClickListener(this);
		stationText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		findViewById(R.id.llt_full).setOnClickListener(this);
		findViewById(R.id.llt_empty).setOnClickListener(this);
		saveButton.setText("保存");
		initTitleBar();
		remarkEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		remarkEdit.setSingleLine(false);
		remarkEdit.setHorizontallyScrolling(false);
		remarkEdit.setVerticalScrollBarEnabled(true);

		// Oil types come from the cached "oiltype" entry; the record's oilId is matched against
		// them to find the current selection and its price.
		oilTypes = (List<OilDetail>) CommonUtils.getFromPrefs(
				App.currentUser.memberId, "oiltype",
				new OilDetailListTypeToken(this).getType());
		oilDetailData = (MainOilListData) getIntent().getSerializableExtra(
				"oildetail");
		// If the cache is empty the list is fetched from the server; that request is asynchronous,
		// so selectedOil is still null right after it and the fixed default below is used.
		if (oilTypes != null && oilTypes.size() > 0) {
			for (OilDetail o : oilTypes) {
				if (o.id.equals(oilDetailData.oilId)) {
					selectedOil = o;
					oilTypeText.setText(o.oil);
					priceEdit.setText(o.price + "");
				}
			}
		} else {
			loadOilTypes();
		}
		// The fallback keeps selectedOil non-null, which onBackPressed and showOilTypeDialog rely
		// on when reading selectedOil.id.
		if (selectedOil == null) {
			selectedOil = new OilDetail(defaultOilId, 5.69f, defaultOilName);
			oilTypeText.setText(selectedOil.oil);
			priceEdit.setText(selectedOil.price + "");
		}

		// This overwrites the current time written a few lines above with the record's own time,
		// in the same text format saveRecord later converts.
		refuelTimeText.setText("" + oilDetailData.refuelTime);
		// 显示加油站信息
		if (!TextUtils.isEmpty(oilDetailData.station)) {
			// A station stored as "name@address" is shown with each "@" turned into a space, so
			// "A@B" is displayed as "A B ".
			if (oilDetailData.station.contains("@")) {
				String str[] = oilDetailData.station.split("@");
				StringBuffer bf = new StringBuffer();
				for (String s : str) {
					bf.append(s);
					bf.append(" ");
				}
				stationText.setText(bf.toString());
			} else {
				stationText.setText(oilDetailData.station);
			}

		}
		mileageEdit.setText("" + oilDetailData.mileage);
		// 如果有备注的话显示出来
		if (!TextUtils.isEmpty(oilDetailData.remark)) {
			remarkEdit.setText("" + oilDetailData.remark);
		}
		// These values replace the price set from the oil type above, so the form shows exactly
		// what the record holds.
		volumeEdit.setText(PriceFormatter.formatPrice(oilDetailData.volume));
		priceEdit.setText(PriceFormatter.formatPrice(oilDetailData.prices));
		expenseEdit.setText(PriceFormatter.formatPrice(oilDetailData.expense));

		// isEmpty and isFull are stored as 1 or 0; a checked box also gets the theme colour on its
		// label, the unchecked one the hint colour.
		if (oilDetailData.isEmpty == 1) {
			emptyCheckBox.setChecked(true);
			emptyText.setTextColor(getResources().getColor(
					R.color.main_theme_color));
		} else {
			emptyCheckBox.setChecked(false);
			emptyText.setTextColor(getResources().getColor(R.color.text_hint));
		}
		if (oilDetailData.isFull == 1) {
			fullCheckBox.setChecked(true);
			fullText.setTextColor(getResources().getColor(
					R.color.main_theme_color));
		} else {
			fullCheckBox.setChecked(false);
			fullText.setTextColor(getResources().getColor(R.color.text_hint));
		}
		// The receiver registered here is unregistered in onDestroy; the two calls must stay
		// paired.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landeza.car.activity.model.oil");
		registerReceiver(refuelReceiver, intentFilter);
		expenseEdit.addTextChangedListener(expenseWatcher);
		priceEdit.addTextChangedListener(priceWatcher);
		volumeEdit.addTextChangedListener(volumeWatcher);
		fullCheckBox
				.setOnCheckedChangeListener(new ToggleColorListener(this));
		emptyCheckBox
				.setOnCheckedChangeListener(new SecondToggleColorListener(this));
		rootLayout = (RelativeLayout) findViewById(R.id.rlt_root);
		// Listens to every layout pass of the root view for the whole lifetime of the screen.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this));
	}

	@Override
	public void onClickId(int id) {
		// Clicks on both a row layout and its text view lead to the same action, so either area
		// can be tapped.
		switch (id) {
		case R.id.tv_title_back:
			onBackPressed();
			break;
		case R.id.llt_refuel_time:
			showRefuelTimeDialog();
			break;
		case R.id.llt_oil_type:
		case R.id.tv_oil_type:
			NetUtils.logPoint("211-5");
			showOilTypeDialog();
			break;
		case R.id.llt_station:
		case R.id.tv_station:
			NetUtils.logPoint("211-4");
			// The current PoiItem and the first part of a stored "name@address" station are passed
			// on so the picker can start from the existing choice.
			Intent intent = new Intent(this, OilStationActivity.class);
			intent.putExtra("memberCar", memberCar);
			if (selectedPoi != null) {
				intent.putExtra("PoiItem", selectedPoi);
			}
			// split drops trailing empty strings, so "A@" gives one element and no station extra,
			// while "A@B" passes "A".
			if (!TextUtils.isEmpty(oilDetailData.station)) {
				if (oilDetailData.station.contains("@")) {
					String[] str = oilDetailData.station.split("@");
					if (str != null && str.length > 1
							&& !TextUtils.isEmpty(str[0])) {
						intent.putExtra("station", str[0]);
					}
				} else {
					intent.putExtra("station", oilDetailData.station);
				}
			}
			// The result comes back in onActivityResult, which does not check the request code
			// 200.
			startActivityForResult(intent, 200);
			break;
		case R.id.btn_save:
			NetUtils.logPoint("211-6");
			saveRecord();
			break;
		case R.id.llt_full:
			// Tapping the whole row flips the check box, which in turn runs its change listener to
			// recolour the label.
			if (fullCheckBox.isChecked()) {
				fullCheckBox.setChecked(false);
			} else {
				fullCheckBox.setChecked(true);
			}
			break;
		case R.id.llt_empty:
			if (emptyCheckBox.isChecked()) {
				emptyCheckBox.setChecked(false);
			} else {
				emptyCheckBox.setChecked(true);
			}
			break;
		default:
			break;
		}
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.tv_title_back);
		backButton.setOnClickListener(this);
		titleView.setText(R.string.text_title_more_0);
		findViewById(R.id.llt_title_bar).setBackgroundColor(
				getResources().getColor(R.color.main_theme));
	}

	/**
	 * 显示选择加油时间的对话框
	 */
	private void showRefuelTimeDialog() {
		// A new dialog and Calendar are created on every tap; wheelPicker and timeDialog are
		// shared fields that the confirm and cancel listeners read.
		timeDialog = new Dialog(this, R.style.MyAlertDialog);
		calendar = Calendar.getInstance();
		timeDialog.setContentView(R.layout.layout_popup_oil_refuel_date);
		timeDialog.show();
		wheelContainer = timeDialog.findViewById(R.id.llt_container);
		TextView titleView = (TextView) timeDialog
				.findViewById(R.id.tv_popup_title);
		titleView.setText("加油时间");
		wheelPicker = new WheelTimePicker(
				wheelContainer);
		// The year of the purchase date is taken from its first four characters; text that is not
		// a number is reported and the current year is used instead.
		if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
			try {
				wheelPicker.setYear(Integer.parseInt(memberCar.getBuyTime()
						.substring(0, 4)));
			} catch (NumberFormatException e) {
				CommonUtils.uploadException("记录油耗页面，购车日期年份转换数字出错", e);
				wheelPicker.setYear(calendar.get(Calendar.YEAR));
			}
		} else {
			wheelPicker.setYear(calendar.get(Calendar.YEAR));
		}

		wheelPicker.setMonth(calendar.get(Calendar.YEAR) + 1);
		wheelPicker.setMode(1);
		RelativeLayout cancelLayout = (RelativeLayout) timeDialog
				.findViewById(R.id.rlt_save);
		RelativeLayout saveLayout = (RelativeLayout) timeDialog
				.findViewById(R.id.rlt_cancel);

		cancelLayout.setOnClickListener(new OilDateConfirmListener2(this));
		saveLayout.setOnClickListener(new CancelClickListener2(this));
	}

	/**
	 * Builds the same wheel dialog as showRefuelTimeDialog but with the mileage layout, mode 3 and
	 * a different pair of listeners.
	 */
	final void showMileageDialog() {
		timeDialog = new Dialog(this, R.style.MyAlertDialog);
		calendar = Calendar.getInstance();
		timeDialog.setContentView(R.layout.layout_popup_oil_refuel_mileage);
		timeDialog.show();
		wheelContainer = timeDialog.findViewById(R.id.llt_container);
		TextView titleView = (TextView) timeDialog
				.findViewById(R.id.tv_popup_title);
		titleView.setText("加油时间");
		wheelPicker = new WheelTimePicker(
				wheelContainer);
		if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
			try {
				wheelPicker.setYear(Integer.parseInt(memberCar.getBuyTime()
						.substring(0, 4)));
			} catch (NumberFormatException e) {
				CommonUtils.uploadException("记录油耗页面，购车日期年份转换数字出错", e);
				wheelPicker.setYear(calendar.get(Calendar.YEAR));
			}
		} else {
			wheelPicker.setYear(calendar.get(Calendar.YEAR));
		}

		wheelPicker.setMonth(calendar.get(Calendar.YEAR) + 1);
		wheelPicker.setMode(3);
		RelativeLayout cancelLayout = (RelativeLayout) timeDialog
				.findViewById(R.id.rlt_save);
		RelativeLayout saveLayout = (RelativeLayout) timeDialog
				.findViewById(R.id.rlt_cancel);

		cancelLayout.setOnClickListener(new OilDateConfirmListener(this));
		saveLayout.setOnClickListener(new DismissClickListener2(this));
	}

	/**
	 * 显示选择油品类型
	 */
	void showOilTypeDialog() {
		oilTypeDialog = new Dialog(this, R.style.MyAlertDialog);
		oilTypeDialog.setContentView(R.layout.layout_popup_oil_type);
		// With no oil types loaded the dialog is created but never shown, so the tap has no
		// visible effect.
		if (oilTypes == null || oilTypes.size() <= 0) {

		} else {
			oilTypeDialog.show();
			oilTypeListView = (ListView) oilTypeDialog
					.findViewById(R.id.lv_oil_type);
			if (selectedOil != null) {
				// The adapter receives the selected oil id, or an empty string when none is
				// selected.
				oilTypeAdapter = new OilDetailAdapter(
						this, oilTypes, selectedOil.id);
			} else {
				oilTypeAdapter = new OilDetailAdapter(
						this, oilTypes, "");
			}

			oilTypeListView.setAdapter(oilTypeAdapter);
			oilTypeListView.setOnItemClickListener(new OilItemClickListener2(this));
		}
	}

	/**
	 * The response is handled by OilListResponseCallback; this method only starts the request.
	 */
	void loadOilTypes() {
		CarServiceApi carServiceApi = new CarServiceApi(
				new OilListResponseCallback(this));
		carServiceApi.getRefuelOil();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned Intent carrying a PoiItem under "data" replaces the selected station; a
		// result without data leaves the previous choice in place.
		if (data != null) {
			selectedPoi = data.getParcelableExtra("data");
			if (selectedPoi != null) {
				stationText.setText(selectedPoi.getTitle());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call made in initView.
		unregisterReceiver(refuelReceiver);
	}

	/**
	 * 进行网络请求，保存加油记录
	 */
	public void saveRecord() {
		RequestParams params = new RequestParams();
		// 收集数据
		String refuelTime = refuelTimeText.getText().toString().trim();
		if (TextUtils.isEmpty(refuelTime)) {
			Toast.makeText(this, "请选择加油时间", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The displayed "yyyy年MM月dd日 HH:mm" text becomes "yyyy-MM-dd HH:mm" and then gets
			// ":00" appended, giving seconds always equal to zero.
			refuelTime = refuelTime.replaceAll("年", "-");
			refuelTime = refuelTime.replaceAll("月", "-");
			refuelTime = refuelTime.replaceAll("日", "");
			refuelTime = refuelTime + ":00";
			params.put("refuelTime", refuelTime);
		}
		String mileage = mileageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mileage)) {
			Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
			return;
		} else {
			try {
				int mil;
				// A value such as "12000km" loses its last two characters and parses as 12000;
				// text that still fails to parse returns silently with no toast.
				if (mileage.contains("km")) {
					mil = Integer.parseInt(mileage.substring(0,
							mileage.length() - 2));
				} else {
					mil = Integer.parseInt(mileage);
				}
				if (mil <= 0) {
					Toast.makeText(this, "当前里程不能小于等于0km",
							Toast.LENGTH_SHORT).show();
					return;
				}
				params.put("mileage", String.valueOf(mil));
			} catch (NumberFormatException e) {
				return;
			}
		}
		// Without a selected oil, or with one whose id is empty, the same fixed id as defaultOilId
		// is sent.
		if (selectedOil == null || TextUtils.isEmpty(selectedOil.id)) {
			params.put("oil", "4b9dd75e-27ce-40de-b07a-f78204c72cfa");
		} else {
			params.put("oil", selectedOil.id);
		}
		// The parse helpers return 0 for an empty field and -1 for text that is invalid or not
		// above zero, which the checks below turn into different messages.
		float expense = parseExpense();
		float price = parsePrice();
		float volume = parseVolume();
		if (expense == 0) {
			Toast.makeText(this, "请输入加油金额", Toast.LENGTH_SHORT).show();
			return;
		} else if (expense == -1) {
			Toast.makeText(this, "请输入正确加油金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (price == 0) {
			Toast.makeText(this, "请输入油价", Toast.LENGTH_SHORT).show();
			return;
		} else if (price == -1) {
			Toast.makeText(this, "请输入正确油价", Toast.LENGTH_SHORT).show();
			return;
		}
		if (volume == 0) {
			Toast.makeText(this, "请输入加油量", Toast.LENGTH_SHORT).show();
			return;
		} else if (volume == -1) {
			Toast.makeText(this, "请输入正确加油量", Toast.LENGTH_SHORT).show();
			return;
		}
		// Floats are sent through string concatenation, so an entry of 200 is sent as "200.0".
		params.put("expense", expense + "");
		params.put("prices", price + "");
		params.put("volume", volume + "");
		// The station is sent only when one was picked on this screen, as "title@snippet";
		// otherwise no station parameter is added at all.
		if (selectedPoi != null) {
			params.put("station", selectedPoi.getTitle() + "@" + selectedPoi.getSnippet());
		}
		params.put("lng", "" + Constant.longitude);
		params.put("lat", "" + Constant.latitude);
		params.put("carId", memberCar.getCarId());
		params.put("isEmpty", "" + (emptyCheckBox.isChecked() ? 1 : 0));
		params.put("isFull", "" + (fullCheckBox.isChecked() ? 1 : 0));
		String remark = remarkEdit.getText().toString().trim();
		// The remark is added only when SpanUtils.hasAnyEmpty reports it as not empty.
		if (!SpanUtils.hasAnyEmpty(new CharSequence[] { remark })) {
			params.put("remark", remark);
		}
		// Passing the record id makes the request an update of that record rather than a new one.
		params.put("id", oilDetailData.id);
		CarServiceApi carServiceApi = new CarServiceApi(
				new SaveOilResponseCallback(this));
		// The outcome of the request is handled by SaveOilResponseCallback.
		carServiceApi.updateRefuel(params);
	}

	/**
	 * 解析加油金额：未填写返回0，无效或不大于0返回-1
	 */
	public float parseExpense() {
		// Unlike parsePrice and parseVolume, this method also shows its own toast when the text
		// cannot be parsed.
		String s = expenseEdit.getText().toString().trim();
		float f = 0;
		if (!TextUtils.isEmpty(s)) {
			try {
				f = Float.parseFloat(s);
				// Zero and negative amounts are both mapped to -1, so only an empty field yields
				// 0; for example "0" gives -1 and "" gives 0.
				if (f <= 0) {
					f = -1;
				}
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请输入正确加油金额", Toast.LENGTH_SHORT).show();
				f = -1;
			}
		}
		return f;
	}

	/**
	 * 解析油价：未填写返回0，无效或不大于0返回-1
	 */
	public float parsePrice() {
		String s = priceEdit.getText().toString().trim();
		float f = 0;
		if (!TextUtils.isEmpty(s)) {
			// Setting -1 before parsing means that unparsable text keeps -1 when the empty catch
			// block is reached.
			f = -1;
			try {
				f = Float.parseFloat(s);
				if (f <= 0) {
					f = -1;
				}
			} catch (NumberFormatException e) {
			}
		}
		return f;
	}

	/**
	 * 解析加油量：未填写返回0，无效或不大于0返回-1
	 */
	public float parseVolume() {
		String s = volumeEdit.getText().toString().trim();
		float f = 0;
		if (!TextUtils.isEmpty(s)) {
			f = -1;
			try {
				f = Float.parseFloat(s);
				if (f <= 0) {
					f = -1;
				}
			} catch (NumberFormatException e) {
			}
		}
		return f;
	}

	@Override
	public void onBackPressed() {
		NetUtils.logPoint("211-1");
		// Each field is compared as trimmed text against the record, with the amounts formatted
		// through PriceFormatter the same way initView formatted them.
		String refuelTime = refuelTimeText.getText().toString().trim();
		String mileage = mileageEdit.getText().toString().trim();
		String expense = expenseEdit.getText().toString().trim();
		String volume = volumeEdit.getText().toString().trim();
		String price = priceEdit.getText().toString().trim();
		stationText.getText().toString().trim();
		int full = fullCheckBox.isChecked() ? 1 : 0;
		int empty = emptyCheckBox.isChecked() ? 1 : 0;
		// dataChanged becomes true only when every field still matches the loaded record; it is
		// never reset, so once set, later back presses leave at once.
		if (oilDetailData.refuelTime.equals(refuelTime)
				&& !TextUtils.isEmpty(mileage)
				&& mileage.equals("" + oilDetailData.mileage)
				&& oilDetailData.oilId.equals(selectedOil.id)
				&& !TextUtils.isEmpty(expense)
				&& expense.equals(PriceFormatter
						.formatPrice(oilDetailData.expense))
				&& !TextUtils.isEmpty(volume)
				&& volume.equals(PriceFormatter
						.formatPrice(oilDetailData.volume))
				&& !TextUtils.isEmpty(price)
				&& price.equals(PriceFormatter
						.formatPrice(oilDetailData.prices))
				&& full == oilDetailData.isFull && empty == oilDetailData.isEmpty) {
			dataChanged = true;
		}
		// A matching form closes the screen; any difference opens a confirmation whose answer is
		// handled by ShowOilDialogCallback.
		if (dataChanged) {
			super.onBackPressed();
		} else {
			confirmDialog = DialogFactory.createConfirmDialog(
					"信息已变更，是否保存", this,
					new ShowOilDialogCallback(this));
			confirmDialog.show();
		}
	}

	/**
	 * 最近的加油站
	 */
	List<PoiItem> recentStations;
	/**
	 * UI
	 */
	private LinearLayout refuelTimeLayout;

	/** 加油时间 */
	TextView refuelTimeText;

	/** 里程 */
	private EditText mileageEdit;

	/** 可用的油品列表 */
	List<OilDetail> oilTypes = new ArrayList<OilDetail>();
	/** 选择油品 */
	TextView oilTypeText;
	/** 选择油品布局 */
	private LinearLayout oilTypeLayout;

	/** 加油金额 */
	EditText expenseEdit;
	/** 加油量 */
	EditText volumeEdit;

	/** 油品单价 */
	EditText priceEdit;

	/** 加油站布局 */
	private LinearLayout stationLayout;
	/** 加油站名 */
	TextView stationText;

	/** 是否加满 */
	private CheckBox fullCheckBox;

	TextView fullText;
	/** 是否加空 */
	private CheckBox emptyCheckBox;

	TextView emptyText;
	/** 备注 */
	private EditText remarkEdit;
	BottomButton saveButton;
	TextView titleView;
	ImageView backButton;
	RelativeLayout rootLayout;
	/** 相关对象 */
	MemberCar memberCar;
	OilDetailAdapter oilTypeAdapter;
	/** 当前选择的加油位置 */
	PoiItem selectedPoi;

	/** 当前选择的油品 */
	OilDetail selectedOil;

	/** wheelpicker */
	private Calendar calendar;
	private View wheelContainer;
	WheelTimePicker wheelPicker;

	/** dialogs */
	Dialog timeDialog;
	Dialog oilTypeDialog;
	private ListView oilTypeListView;
	String unusedText;
	Dialog confirmDialog;
	private String unusedStr = "";

	/** 接收油耗相关广播 */
	BroadcastReceiver refuelReceiver = new PoiReceiver(this);

	boolean dataChanged = false;

}
