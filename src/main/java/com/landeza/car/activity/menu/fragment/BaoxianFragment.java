/*
 * Collects an insurance record (start, effective and expiry dates, insurer, insurance type and
 * premium) and posts it through CarCostApi. onCreateView wires the views, creates two wheel popups
 * that share one handler, starts the insurer and type lookup, and pre-fills the three dates. When
 * the lookup result is in insuranceData, populateLists copies its names into the popup lists and
 * signals the handler; the chosen entries are expected in selectedInsurer and selectedType. Each
 * date field is edited through a dialog built on every click, and its confirm listener is told
 * which field it serves. onClick2 validates the form and sends the request.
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
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.Instance;
import com.landeza.car.util.DateUtils;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaoxianFragment extends BaseFragment implements
		View.OnClickListener,ClickCallback {

	TextView startDateView, effectiveDateView, expiryDateView, insurerView,
			typeView;
	EditText premiumInput;

	private View rootView;
	Dialog datePickerDialog;
	private View pickerView;
	private Calendar calendar;
	WheelDatePicker wheelDatePicker;
	WheelPopupWindow typePopup, insurerPopup;

	/**
	 * Filled from the insurer lookup response; populateLists reads its type and rows lists, so it
	 * must be set before that call.
	 */
	Instance insuranceData;
	/**
	 * Entries whose ids are sent on save; onClick2 reads them whenever the matching text view is
	 * non-empty, so they must be set together with that text.
	 */
	Instance.Info selectedInsurer, selectedType;

	private Handler handler = new BaoxianHandler(this);

	/**
	 * Display names for the two popups, in the same order as insuranceData.type and
	 * insuranceData.rows.
	 */
	List<String> insurerNames = new ArrayList<String>(),
			typeNames = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.sub_baoxian, null);

		// 获取控件引用
		startDateView = (TextView) rootView
				.findViewById(R.id.postInsurance_tv);
		effectiveDateView = (TextView) rootView
				.findViewById(R.id.effectiveDate_tv);
		expiryDateView = (TextView) rootView.findViewById(R.id.expiryDate_tv);

		insurerView = (TextView) rootView
				.findViewById(R.id.insuranceCompany_tv);
		typeView = (TextView) rootView.findViewById(R.id.insuranceType_tv);
		premiumInput = (EditText) rootView.findViewById(R.id.premium_et);

		// 设置监听
		startDateView.setOnClickListener(this);
		effectiveDateView.setOnClickListener(this);
		expiryDateView.setOnClickListener(this);
		insurerView.setOnClickListener(this);

		// 初始化弹出窗口
		typePopup = new WheelPopupWindow(getActivity(), handler, 1);
		insurerPopup = new WheelPopupWindow(getActivity(), handler, 2);

		typeView.setOnClickListener(this);
		insurerView.setOnClickListener(this);

		loadData(); // 加载投保代理公司和保险类型

		// 初始化日期控件：投保日期默认为当日，有效日期默认为当日，失效日期默认为一年后的一天
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = simpleDateFormat.format(System.currentTimeMillis());

		startDateView.setText(currentDate);
		effectiveDateView.setText(currentDate);

		// Kept as a field because showDatePicker bases its year range on it; it holds the time the
		// view was created, not the time of each click.
		calendar = Calendar.getInstance();
		int nextYear = calendar.get(Calendar.YEAR) + 1;

		// substring(4) keeps the "-MM-dd" tail of today's text, so the expiry shows the same month
		// and day with the year plus one.
		expiryDateView.setText(nextYear + currentDate.substring(4, currentDate.length()));

		premiumInput.addTextChangedListener(new BaoxianAmountWatcher(this));

		return rootView;

	}

	/**
	 * The response is handled by BaoxianInstanceCallback, which is given this fragment; nothing
	 * here waits for it.
	 */
	private void loadData() {
		CarCostApi carCostApi = new CarCostApi(new BaoxianInstanceCallback(this));
		carCostApi.getInsuranceAgent();
	}

	/**
	 * Appends rather than replaces, so a second call duplicates every name. The empty message goes
	 * to the handler only after both lists are filled, so the handler always sees complete lists.
	 */
	final void populateLists() {

		for (Instance.Info item : insuranceData.type) {
			typeNames.add(item.name);
		}

		for (Instance.Info item : insuranceData.rows) {
			insurerNames.add(item.name);
		}
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Click方法
	 */
	@Override
	public void onClick(View view) {
		// dateFlag 0, 1 and 2 select the start, effective and expiry field, and the date listener
		// receives the same flag.
		switch (view.getId()) {
		case R.id.postInsurance_tv:
			showDatePicker(0);
			break;
		case R.id.effectiveDate_tv:
			showDatePicker(1);
			break;
		case R.id.expiryDate_tv:
			showDatePicker(2);
			break;
		case R.id.insuranceCompany_tv:
			insurerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.insuranceType_tv:
			typePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * 保存按钮点击
	 */
	@Override
	public void onClick2() {

		// Checks run in order and stop at the first failure with a toast; a request is sent only
		// when every check passes.
		String date1 = startDateView.getText().toString().trim();
		String date2 = effectiveDateView.getText().toString().trim();
		String date3 = expiryDateView.getText().toString().trim();
		if (TextUtils.isEmpty(date1)) {
			Toast.makeText(getActivity(), "请输入投保日期", Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(date2)) {
			Toast.makeText(getActivity(), "请输入保险生效日期", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (TextUtils.isEmpty(date3)) {
			Toast.makeText(getActivity(), "请输入保险失效日期", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			Date dat1 = DateUtils.parseDay(date1);
			Date dat2 = DateUtils.parseDay(date2);
			Date dat3 = DateUtils.parseDay(date3);
			// Both comparisons are strict, so equal dates fail; the start and effective dates both
			// default to today and must be moved apart before a save passes.
			if (!dat1.before(dat2)) {
				Toast.makeText(getActivity(), "保险生效日期必须大于投保日期",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (!dat3.after(dat2)) {
				Toast.makeText(getActivity(), "保险失效日期必须大于生效日期",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String amount = premiumInput.getText().toString().trim();
			if (TextUtils.isEmpty(amount)) {
				Toast.makeText(getActivity(), "请输入投保费用", Toast.LENGTH_SHORT)
						.show();
			} else if (".".equals(amount) || Float.parseFloat(amount) <= 0) {
				Toast.makeText(getActivity(), "投保金额必须大于0", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				// Type and insurer are optional: their ids are sent only when a choice is shown,
				// while the three dates and the amount are always sent.
				if (!TextUtils.isEmpty(typeView.getText().toString().trim())) {
					params.put("insurance.type.id", selectedType.id);
				}

				if (!TextUtils.isEmpty(insurerView.getText().toString().trim())) {
					params.put("insurance.insurer.id", selectedInsurer.id);
				}

				params.put("insurance.created", date1);
				params.put("insurance.begin", date2);
				params.put("insurance.end", date3);
				params.put("insurance.expense", amount);

				CarCostApi carCostApi = new CarCostApi(new BaoxianRecordCallback(this));
				carCostApi.addInsurance(params);
			}
		}
	}

	/**
	 * 时间选择
	 * 
	 * @param dateFlag
	 */
	private void showDatePicker(final int dateFlag) {

		datePickerDialog = new Dialog(getActivity(), R.style.datedialog);
		datePickerDialog.setContentView(R.layout.date_picker_dialog);
		datePickerDialog.show();
		pickerView = datePickerDialog.findViewById(R.id.date_picker_dialog);
		wheelDatePicker = new WheelDatePicker(pickerView);
		// Years run from one before to three after the year captured in onCreateView.
		wheelDatePicker.setEndYear(calendar.get(Calendar.YEAR) + 3);
		wheelDatePicker.setStartYear(calendar.get(Calendar.YEAR) - 1);
		wheelDatePicker.setShowMode(2);
		wheelDatePicker.setInitMode(1);

		TextView title = (TextView) datePickerDialog
				.findViewById(R.id.title_tv);
		title.setVisibility(View.GONE);

		// Only the expiry picker gets a different init mode from the start and effective pickers.
		if (dateFlag == 2) {
			wheelDatePicker.setInitMode(2);
		}

		final RelativeLayout actionView = (RelativeLayout) datePickerDialog
				.findViewById(R.id.action);
		RelativeLayout cancleView = (RelativeLayout) datePickerDialog
				.findViewById(R.id.cancle);

		// A new dialog and picker replace the fields on every call, so the listeners, which
		// receive this fragment, work with the most recently opened one.
		actionView.setOnClickListener(new BaoxianDateSelectListener(this,dateFlag));
		cancleView.setOnClickListener(new BaoxianDismissListener(this));
	}

}
