/*
 * Shows one repair cost record, whose id arrives as the "data" intent extra, and lets the user
 * edit or delete it. initView requests the record through findMaintenanceRecord and leaves every
 * field read-only, and fillData later copies the info field into the views. enableEditing unlocks
 * the fields and moves the right title button to RepairSubmitListener, and save checks mileage and
 * expense before sending updateMaintenanceMileage. The date picker and the delete confirmation
 * share one dialog field, deleteRecord sends removeNot4SMaintains, and each server reply goes to a
 * callback class given this activity.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.entitys.RepairInfo;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 汽修
 */
public class RepairActivity extends BaseActivity
{
	private View rootView;
	EditText expenseEdit;
	private EditText mileageEdit;
	private EditText remarkEdit;
	private Button saveButton;
	/**
	 * Record id from the "data" extra; load, save and delete all send it as maintenance.id.
	 */
	private String id;
	TextView editButton;
	private TextView titleText;
	private ImageView backButton;
	/**
	 * Never assigned in this class; fillData reads it and does nothing when it is null.
	 */
	RepairInfo info;
	 TextView dateText;
	Handler handler = new RepairHandler(this);
	
	@Override
	protected void initView()
	{
		// Set before inflating because View.inflate uses this context.
		mContext = this;
		rootView = View.inflate(mContext, R.layout.activity_repair, null);
		setContentView(rootView);
		dateText = (TextView) rootView.findViewById(R.id.date);
		mileageEdit = (EditText) rootView.findViewById(R.id.mileage_edit);
		expenseEdit = (EditText) rootView.findViewById(R.id.expense_edit);
		remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
		saveButton = (Button) rootView.findViewById(R.id.delete_btn);
		saveButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		initTitle();
		id = getIntent().getStringExtra("data");
		loadInfo(id);
		// 默认只读，点击编辑后才可修改
		dateText.setClickable(false);
		mileageEdit.setFocusable(false);
		expenseEdit.setFocusable(false);
		remarkEdit.setFocusable(false);
	}
	
	private void loadInfo(String id)
	{
		RequestParams params = new RequestParams();
		params.put("maintenance.id", id);
		// The reply is handled by RepairInfoCallback; unlike delete, no loading dialog is shown
		// here.
		new CarCostApi(new RepairInfoCallback(this)).findMaintenanceRecord(params);
		
	}
	
	void initTitle()
	{
		View title = rootView.findViewById(R.id.title_bar);
		title.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.btnLeft);
		backButton.setOnClickListener(new RepairBackListener(this));
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("维修");
		editButton = (TextView) findViewById(R.id.btnRight);
		editButton.setText("编辑");
		// enableEditing later replaces this listener with RepairSubmitListener, so the same right
		// button changes its handler once editing is on.
		editButton.setOnClickListener(new RepairSaveListener(this));
	}
	
	final void enableEditing()
	{
		// setFocusable alone does not give touch focus, so each field also needs
		// setFocusableInTouchMode; the rows that fillData may have hidden are shown again below.
		dateText.setClickable(true);
		mileageEdit.setFocusable(true);
		mileageEdit.setFocusableInTouchMode(true);
		remarkEdit.setFocusable(true);
		remarkEdit.setFocusableInTouchMode(true);
		expenseEdit.setFocusable(true);
		expenseEdit.setFocusableInTouchMode(true);
		expenseEdit.addTextChangedListener(new RepairAmountWatcher(this));
		rootView.findViewById(R.id.del_remk).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.bottom_line4).setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(new RepairSubmitListener(this));
	}
	
	@Override
	public void onClickId(int id)
	{
		switch (id)
		{
			// Taps reach here only after enableEditing, since a non-clickable view does not
			// deliver clicks.
			case R.id.date:
				showDatePicker();
				break;
			// saveButton is the delete_btn view, so this is the path that opens the delete
			// confirmation.
			case R.id.delete_btn:
				showDeleteDialog();
				break;
		}
	}
	
	final void fillData()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		
		editButton.setVisibility(View.GONE);
		// Edit is offered only when dataType equals "2"; any other value, or a null info, leaves
		// it hidden.
		if (info != null && "2".equals(info.dataType))
		{
			editButton.setVisibility(View.VISIBLE);
		}
		if (info != null)
		{
			if (info.outDate != null)
			{
				if (!TextUtils.isEmpty(info.outDate.time))
				{
					// time holds epoch milliseconds as text; parsing it to long lets the formatter
					// print it as year-month-day.
					String date = format.format(Long.parseLong(info.outDate.time));
					dateText.setText(date);
				}
				
			}
			if (!TextUtils.isEmpty(info.remark))
			{
				remarkEdit.setText(info.remark);
			}
			else
			{
				// With no remark, the remark row and its divider are hidden.
				rootView.findViewById(R.id.del_remk).setVisibility(View.GONE);
				rootView.findViewById(R.id.bottom_line4).setVisibility(View.GONE);
			}
			mileageEdit.setText(info.mileage + "");
			expenseEdit.setText(info.expense + "");
		}
	}
	
	/**
	 * 保存
	 */
	public void save()
	{
		String text;
		// Mileage must parse as an int above zero: "abc" or "1.5" fails parseInt and gets the same
		// prompt as an empty field, and "0" gets the cannot-be-0 prompt.
		String mileage = mileageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mileage))
		{
			Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			int mileage2;
			try
			{
				mileage2 = Integer.parseInt(mileage);
			}
			catch (NumberFormatException e)
			{
				Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
				return;
			}
			if (mileage2 <= 0)
			{
				Toast.makeText(mContext, "当前里程不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		String expense = expenseEdit.getText().toString().trim();
		if (TextUtils.isEmpty(expense))
		{
			Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			// The lone "." is caught first because parseFloat would throw on it; "0.00" parses to
			// 0 and is rejected.
			if (".".equals(expense) || Float.parseFloat(expense) <= 0)
			{
				Toast.makeText(mContext, "花费金额必须大于0", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		CarCostApi carCostApi = new CarCostApi(new RepairAddCallback(this));
		RequestParams params = new RequestParams();
		// The date goes as whatever text the date view shows.
		params.put("maintenance.outDate", dateText.getText().toString());
		params.put("maintenance.mileage", mileage);
		params.put("maintenance.expense", expense);
		text = remarkEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(text))
		{
			params.put("maintenance.remark", text);
		}
		params.put("maintenance.id", id);
		// The reply goes to RepairAddCallback; no loading dialog is shown while it runs.
		carCostApi.updateMaintenanceMileage(params);
		
	}
	
	// =============================日期选择view=============================
	Dialog dialog;
	private View wheelContainer;
	WheelDatePicker wheelView;
	private Calendar calendar;
	
	/**
	 * 获取当前时间并显示在对话框中
	 */
	private void showDatePicker()
	{
		// dialog is shared with showDeleteDialog, and each call replaces it, so the field refers
		// only to the latest dialog.
		dialog = new Dialog(mContext, R.style.dialog_style);
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.wheel_date_picker);
		dialog.show();
		wheelContainer = dialog.findViewById(R.id.view_time);
		// The wheel is built on views found through the dialog, which works only after
		// setContentView.
		wheelView = new WheelDatePicker(wheelContainer);
		wheelView.setMode(2);
		
		((TextView) dialog.findViewById(R.id.no_limit_tv)).setVisibility(View.GONE);
		RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.cancel_rl);
		RelativeLayout confirmLayout = (RelativeLayout) dialog.findViewById(R.id.confirm_rl);
		confirmLayout.setOnClickListener(new RepairDateSelectListener(this));
		cancelLayout.setOnClickListener(new RepairCancelListener(this));
	}
	
	// =============================删除dialog=============================
	private TextView deleteMessage;
	private View deleteDialogView;
	private RelativeLayout deleteConfirmLayout;
	private RelativeLayout deleteCancelLayout;
	
	void showDeleteDialog()
	{
		deleteDialogView = View.inflate(this, R.layout.dialog_delete, null);
		dialog = new Dialog(this, R.style.dialog_style);
		dialog.setContentView(deleteDialogView);
		dialog.show();
		deleteMessage = (TextView) deleteDialogView.findViewById(R.id.message);
		deleteConfirmLayout = (RelativeLayout) deleteDialogView.findViewById(R.id.delete_confirm_rl);
		deleteCancelLayout = (RelativeLayout) deleteDialogView.findViewById(R.id.delete_cancel_rl);
		deleteDialogView.findViewById(R.id.bottom_line3).setVisibility(View.VISIBLE);
		deleteMessage.setText("确定删除此条消费记录");
		deleteConfirmLayout.setOnClickListener(new RepairConfirmListener(this));
		deleteCancelLayout.setOnClickListener(new RepairDismissListener(this));
	}
	
	final void deleteRecord()
	{
		CarCostApi carCostApi = new CarCostApi(new RepairDeleteCallback(this));
		RequestParams params = new RequestParams();
		params.put("maintenance.id", id);
		carCostApi.removeNot4SMaintains(params);
		// The loading dialog is shown after the request starts; the reply goes to
		// RepairDeleteCallback.
		showLoadingDialog("请稍后");
	}
}
