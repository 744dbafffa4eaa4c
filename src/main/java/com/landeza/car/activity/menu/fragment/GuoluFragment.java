/*
 * Collects a toll record (date, start point, destination and amount) and submits it through
 * CarCostApi.addToll. onCreateView inflates the layout and wires the date click and the amount
 * watcher. onActivityCreated then fills the date text with today's date if it is empty. Tapping
 * the date opens a wheel date dialog whose buttons get listener objects holding this fragment.
 * onClick2, the ClickCallback entry point, reads the four fields, checks them in order, toasts the
 * first failure and sends the request only when every check passes.
 */
package com.landeza.car.activity.menu.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.landeza.car.api.CarCostApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GuoluFragment extends BaseFragment implements View.OnClickListener, ClickCallback {
	private View rootView;
	// 显示日期
	TextView dateText;
	private EditText startEdit;
	private EditText destEdit;
	EditText expenseEdit;
	// picker相关
	Dialog pickerDialog;
	private View pickerView;
	WheelDatePicker wheelPicker;
	private Calendar calendar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_menu_guolu,
				null);
		dateText = (TextView) rootView.findViewById(R.id.cost_guolu_datetext);
		startEdit = (EditText) rootView.findViewById(R.id.guolu_start);
		destEdit = (EditText) rootView.findViewById(R.id.guolu_dest);

		expenseEdit = (EditText) rootView.findViewById(R.id.guolu_expense);

		dateText.setOnClickListener(this);
		expenseEdit
				.addTextChangedListener(new DecimalLimitWatcher(this));

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has assigned dateText; because setDefaultDate only fills an
		// empty text, a date already shown is kept.
		setDefaultDate();
	}

	private void setDefaultDate() {
		// Gives a zero-padded year-month-day string joined by hyphens, which is the same text
		// later sent as toll.created.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String text =  dateText.getText().toString().trim();
		if(TextUtils.isEmpty(text)) {
			long time = System.currentTimeMillis();
			String date = format.format(time);
			dateText.setText(date);
		}
	}

	@Override
	public void onClick2() {
		// 日期
		String create =  dateText.getText().toString().trim();
		// 费用
		String exp = expenseEdit.getText().toString().trim();
		String start = startEdit.getText().toString().trim();
		String dest = destEdit.getText().toString().trim();
		if (TextUtils.isEmpty(start)) {
			Toast.makeText(getActivity(), "请输入起点", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(dest)) {
			Toast.makeText(getActivity(), "请输入终点", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(exp)) {
			Toast.makeText(getActivity(), "请输入过路费用", Toast.LENGTH_SHORT).show();
		} else if (".".equals(exp) || Float.parseFloat(exp) <= 0) {
			Toast.makeText(getActivity(), "过路金额必须大于0", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			// The date goes out exactly as displayed, with no reparsing, so whatever text dateText
			// holds is what is sent.
			params.put("toll.created", create);
			params.put("toll.expense", exp);
			params.put("toll.start",start);
			params.put("toll.destination",dest);
			// A new CarCostApi and callback are built for each submit, so each call that passes
			// validation sends one request.
			new CarCostApi(new AddRecordCallback(this)).addToll(params);
		}
	}
	
	private void showPicker() {
		// Each tap builds a new Dialog and WheelDatePicker, replacing the previous fields, and
		// resets calendar to the current time.
		pickerDialog = new Dialog(getActivity(), R.style.ShareDialog);
		calendar = Calendar.getInstance();
		pickerDialog.setContentView(R.layout.picker_dialog);
		pickerDialog.show();
		pickerView = pickerDialog.findViewById(R.id.pick_content);
		wheelPicker = new WheelDatePicker(pickerView);
		wheelPicker.setMode(2);
		TextView titleText = (TextView) pickerDialog.findViewById(R.id.pick_title);
		// The title row is hidden, leaving the picker content and the confirm and cancel buttons.
		titleText.setVisibility(View.GONE);
		RelativeLayout confirmBtn = (RelativeLayout) pickerDialog
				.findViewById(R.id.share_pop_btn_ok);
		RelativeLayout cancelBtn = (RelativeLayout) pickerDialog
				.findViewById(R.id.share_pop_btn_cancel);
		// The listeners receive this fragment rather than the dialog; pickerDialog and wheelPicker
		// are package-private, so classes in this package can reach them through it.
		confirmBtn.setOnClickListener(new DateConfirmListener(this));
		cancelBtn.setOnClickListener(new DismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only dateText has this fragment as its click listener here, so every other id falls
		// through to default.
		case R.id.cost_guolu_datetext:
			showPicker();
			break;
		default:
			break;
		}
	}
}
