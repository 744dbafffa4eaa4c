/*
 * Collects a maintenance record (date, current mileage, amount and an optional remark) and submits
 * it through CarCostApi.addMaintenanceMileage. onActivityCreated wires the date click and fills in
 * defaults. The date becomes today's if empty, and the mileage comes from App.userInfo's first car
 * when that car has one. Tapping the date opens the same wheel date dialog used by the other cost
 * screens. onClick2 validates mileage first, then the amount, toasts the first problem, and sends
 * the request only when both pass, adding fixed type, dataType and status values.
 */
package com.landeza.car.activity.menu.fragment;

import android.app.Dialog;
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
import com.landeza.car.api.CarCostApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeixiuFragment extends BaseFragment implements View.OnClickListener,
		ClickCallback {
	private View rootView;
	TextView dateText;
	private EditText mileageEdit;
	EditText expenseEdit;
	private EditText remarkEdit;
	// picker相关
	Dialog pickerDialog;
	private View pickerView;
	WheelDatePicker wheelPicker;
	private Calendar calendar;
	
	private Handler handler = new WeixiuHandler(this);
	boolean submitReady = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				R.layout.fragment_menu_weixiu, null);
		dateText = (TextView) rootView.findViewById(R.id.cost_weixiu_datetext);
		mileageEdit = (EditText) rootView
				.findViewById(R.id.cost_weixiu_mileage);
		expenseEdit = (EditText) rootView
				.findViewById(R.id.cost_weixiu_expense);
		remarkEdit = (EditText) rootView.findViewById(R.id.cost_weixiu_remark);
		expenseEdit.addTextChangedListener(new WeixiuAmountWatcher(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The date listener is attached here rather than in onCreateView; dateText is already
		// assigned by this point.
		dateText.setOnClickListener(this);
		setDefaults();
	}

	final void setDefaults() {
		// 设置当前日期
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String text =  dateText.getText().toString().trim();
		if(TextUtils.isEmpty(text)) {
			long time = System.currentTimeMillis();
			String date = format.format(time);
			dateText.setText(date);
		}
		// Each null and size check guards the access after it, and only the first car in the list
		// is consulted.
		if((App.userInfo != null) && (App.userInfo.cars != null) && (App.userInfo.cars.size()> 0)){
			if(!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)){
				mileageEdit.setText(App.userInfo.cars.get(0).mileage);
			}
		}
	}

	@Override
	public void onClick2() {
		NetUtils.logPoint("34-2");
		String mil = mileageEdit.getText().toString().trim();
		int mi;
		try {
			// Blank mileage maps to 0 without parsing. Text such as "12a", or a number beyond int
			// range such as 99999999999, throws and gets the same "enter mileage" toast.
			mi = TextUtils.isEmpty(mil) ? 0 : Integer.parseInt(mil);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT).show();
			return;
		}
		// Blank and zero are told apart after parsing: blank asks for input, while "0" parses to 0
		// and takes the second branch, as does any negative value.
		if (TextUtils.isEmpty(mil)) {
			Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT).show();
		}else if(mi<=0){
			Toast.makeText(getActivity(), "当前里程不能为0", Toast.LENGTH_SHORT).show();
		} else {
			String exp = expenseEdit.getText().toString().trim();
			if (TextUtils.isEmpty(exp)) {
				Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
			} else if (".".equals(exp) || Float.parseFloat(exp) <= 0) {
				Toast.makeText(getActivity(), "花费金额必须大于0", Toast.LENGTH_SHORT).show();
			} else {
				CarCostApi api = new CarCostApi(new WeixiuAddCallback(this));
				RequestParams params = new RequestParams();
				// Date, mileage and amount are sent as typed text; the parsed mi value is used
				// only for validation.
				params.put("maintenance.outDate", dateText.getText().toString()); 
				params.put("maintenance.mileage", mil); 
				params.put("maintenance.expense", exp); 
				String remark = remarkEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(remark)) {
					params.put("maintenance.remark", remark); 
				}
				// Constant values sent with every record submitted from this screen.
				params.put("maintenance.type", "2");
				params.put("maintenance.dataType", "2");
				params.put("maintenance.status", "4");
				
				api.addMaintenanceMileage(params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cost_weixiu_datetext:
			showPicker();
			break;
		default:
			break;
		}
	}
	
	private void showPicker() {
		// Each tap builds a new Dialog and WheelDatePicker, replacing the fields, and the confirm
		// and cancel listeners receive this fragment.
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
		confirmBtn.setOnClickListener(new WeixiuDateConfirmListener(this));
		cancelBtn.setOnClickListener(new WeixiuDismissListener(this));
	}

}
