/*
 * Builds and submits a maintenance record through CarCostApi: date, current mileage, chosen
 * maintenance items, expense and an optional remark. Item choices live in public static maps that
 * are shared by every instance and open to other classes. onResume rebuilds the item text from
 * those maps each time the fragment returns to the front. Mileage is first taken from
 * AccountActivity.mainPageData, but initDate, which runs afterwards from onActivityCreated,
 * overwrites it with the static mileage. onClick2 validates, sends the request and marks the
 * fragment as submitting, and onDestroyView empties the shared list and maps.
 */
package com.landeza.car.activity.menu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.landeza.car.activity.car.DetectInfoActivity;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.ProjectActivity;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.util.NetUtils;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaoyangFragment extends BaseFragment implements
		View.OnClickListener,ClickCallback {

	private View rootView;
	/**
	 * Static, so these outlive any single fragment; onDestroyView clears them rather than dropping
	 * them.
	 */
	public static List<ProjectItem> projects = new ArrayList<ProjectItem>();
	public static Map<String, String> selectedProjects = new HashMap<String, String>();
	public static Map<String, String> selectedItems = new HashMap<String, String>();
	/**
	 * Sent as car.id on save; it is read here but never assigned in this class.
	 */
	public static String carId = "";
	/**
	 * Copied into the mileage field by initDate, after that field was already set from
	 * mainPageData.
	 */
	public static String mileage = "";

	TextView dateView;
	EditText expenseInput;
	private EditText mileageInput, remarkInput;
	private TextView projectView;
	Dialog datePickerDialog;
	private View pickerView;
	private Calendar calendar;
	WheelDatePicker wheelDatePicker;

	private Handler handler = new MileageHandler(this);
	/**
	 * Becomes true once a request is sent; while it stays true, onClick2 only logs the tap.
	 */
	boolean submitting = false;

	int updateMileageFlag = 0;

	public static String cachedText = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.sub_baoyang, null);

		dateView = (TextView) rootView.findViewById(R.id.baoyang_date_view);
		mileageInput = (EditText) rootView.findViewById(R.id.mileage_et);
		projectView = (TextView) rootView.findViewById(R.id.project_tv);
		expenseInput = (EditText) rootView.findViewById(R.id.expense_et);
		remarkInput = (EditText) rootView.findViewById(R.id.remark_et);

		// Both levels are null-checked because mainPageData or its car may not be loaded yet.
		if (AccountActivity.mainPageData != null) {
			if (AccountActivity.mainPageData.car != null) {
				mileageInput.setText(AccountActivity.mainPageData.car.mileage);
			}
		}

		dateView.setOnClickListener(this);
		projectView.setOnClickListener(this);

		if (DetectInfoActivity.cache != null
				&& DetectInfoActivity.cache.size() > 0) {
			// After this both static maps and DetectInfoActivity.cache are one object, so a put
			// through any of the names shows in all of them, and the clear in onDestroyView
			// empties that cache too.
			selectedProjects = DetectInfoActivity.cache;
			selectedItems = DetectInfoActivity.cache;
		}

		expenseInput.addTextChangedListener(new BaoyangDecimalWatcher(this));

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		selectedProjects.clear();
		selectedItems.clear();
		projects.clear();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the mileage written there from mainPageData is replaced by
		// the static mileage, even when that is empty.
		initDate();
	}

	public String getProjectText() {
		return projectView.getText().toString().trim();
	}

	final void initDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Fills only an empty field, leaving an already chosen date in place.
		if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
			String dateString = simpleDateFormat.format(System
					.currentTimeMillis());
			dateView.setText(dateString); // 初始化时间：默认为当前实际
		}
		mileageInput.setText(mileage);
	}

	/**
	 * 继承自BaseFragment
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Values are joined with a trailing comma in HashMap order, so two items A and B give
		// "A,B,"; an empty map clears the text.
		Set<String> keys = selectedProjects.keySet();
		StringBuffer buffer = new StringBuffer();
		for (String key : keys)
			buffer.append(selectedProjects.get(key)).append(",");
		if (!TextUtils.isEmpty(buffer.toString()))
			projectView.setText(buffer.toString());
		else
			projectView.setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.baoyang_date_view:
			showDatePicker();
			break;
		case R.id.project_tv:
			NetUtils.logPointPair(111, 3);
			Intent intent = new Intent(getActivity(), ProjectActivity.class);
			getActivity().startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 	保存按钮点击
	 */
	@Override
	public void onClick2() {
		// 添加按钮埋点
		NetUtils.logPointPair(111, 2);
		if (!submitting) {
			// A blank or non-integer mileage gets the same prompt; "12000" passes, and "0" goes on
			// to the zero check.
			String mile = mileageInput.getText().toString().trim();
			if (TextUtils.isEmpty(mile)) {
				Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			int mi;
			try {
				mi = Integer.parseInt(mile);
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT).show();
				return;
			}
			if (mi <= 0) {
				Toast.makeText(getActivity(), "当前里程不能为0", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				String expense = expenseInput.getText().toString().trim();

				// Expense is optional: a blank becomes "0", which passes the negative check below.
				if (TextUtils.isEmpty(expense))
					expense = "0";

				if (Float.parseFloat(expense) < 0) {
					Toast.makeText(getActivity(), "花费金额必须大于0",
							Toast.LENGTH_SHORT).show();
					return;
				}

				String projects = projectView.getText().toString().trim();

				// The check looks at the map, not at the displayed text, so it matches what is
				// sent.
				if (selectedProjects.size() <= 0) {
					Toast.makeText(getActivity(), "请输入保养项目",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Keys, not display values, are sent as details, joined with a trailing comma.
				Set<String> keys = selectedProjects.keySet();
				StringBuffer buffer = new StringBuffer();
				for (String key : keys)
					buffer.append(key).append(",");

				CarCostApi carCostApi = new CarCostApi(new BaoyangSubmitCallback(this));
				RequestParams params = new RequestParams();
				params.put("maintenance.outDate", dateView.getText() // 保养日期
						.toString());
				params.put("maintenance.mileage", mile); // 保养的里程
				params.put("details", buffer.toString());
				params.put("maintenance.expense", expense); // 保养花费
				params.put("isUpdateMileage", updateMileageFlag + ""); // 是否更新里程表
																		// 0 不更新
																		// ， 1
																		// 更新
				params.put("car.id", carId);
				String remark = remarkInput.getText().toString().trim();
				if (!TextUtils.isEmpty(remark)) {
					params.put("maintenance.remark", remark); // 备注
				}
				carCostApi.addMaintenanceMileage(params);
				// The flag and the loading dialog are set only after addMaintenanceMileage has
				// been called, so the request is already started.
				submitting = true;
				showLoadingDialog("");
			}
		}

	}

	/**
	 * 控制日期的弹出
	 */
	private void showDatePicker() {

		datePickerDialog = new Dialog(getActivity(), R.style.datedialog);
		// This picker gets show mode 2 only, with no year range or init mode set.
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

		actionView.setOnClickListener(new BaoyangDateSelectListener(this));
		cancleView.setOnClickListener(new BaoyangDismissListener(this));
	}

}
