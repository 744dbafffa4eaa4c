/*
 * Shows one toll record, whose id arrives as the "data" intent extra, and lets the user edit or
 * delete it. initView requests the record through findToll and leaves the fields read-only, and
 * fillData then shows only the first entry in info.rows. enableEditing unlocks date, start,
 * destination and expense and moves the right title button to TollSubmitListener, and save checks
 * only the expense before sending updateToll. The date picker and the delete confirmation share
 * one dialog field, deleteRecord sends removeToll, and each server reply goes to a callback class
 * given this activity.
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
import com.landeza.car.entitys.TollInfo;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TollActivity extends BaseActivity
{
	private View rootView;
	private EditText startEdit;
	private EditText destinationEdit;
	EditText expenseEdit;
	TextView editButton;
	private Button saveButton;
	private TextView titleText;
	private ImageView backButton;
	TextView dateText;
	/**
	 * Record id from the "data" extra, sent as toll.id by load, save and delete.
	 */
	private String id;
	/**
	 * Never assigned in this class; fillData reads it and skips everything when it is null or has
	 * no rows.
	 */
	TollInfo info;
	Handler handler = new TollHandler(this);
	
	@Override
	protected void initView()
	{
		mContext = this;
		rootView = View.inflate(mContext, R.layout.activity_toll, null);
		setContentView(rootView);
		View title = rootView.findViewById(R.id.title_bar);
		title.setVisibility(View.VISIBLE);
		dateText = (TextView) rootView.findViewById(R.id.toll_date);
		startEdit = (EditText) rootView.findViewById(R.id.start);
		destinationEdit = (EditText) rootView.findViewById(R.id.destination);
		expenseEdit = (EditText) rootView.findViewById(R.id.toll_expense_edit);
		saveButton = (Button) rootView.findViewById(R.id.delete_btn);
		saveButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		id = getIntent().getStringExtra("data");
		// The request is sent before initTitle runs; its reply comes later through
		// TollInfoCallback.
		loadInfo(id);
		initTitle();
		// 默认只读，点击编辑后才可修改
		dateText.setClickable(false);
		startEdit.setFocusable(false);
		destinationEdit.setFocusable(false);
		expenseEdit.setFocusable(false);
	}
	
	@Override
	public void onClickId(int id)
	{
		switch (id)
		{
			// Reached only after enableEditing, as a non-clickable view delivers no clicks.
			case R.id.toll_date:
				showDatePicker();
				break;
			// saveButton is the delete_btn view, so it opens the delete confirmation.
			case R.id.delete_btn:
				showDeleteDialog();
				break;
		}
	}
	
	void initTitle()
	{
		backButton = (ImageView) findViewById(R.id.btnLeft);
		backButton.setOnClickListener(new TollBackListener(this));
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("过路");
		editButton = (TextView) findViewById(R.id.btnRight);
		editButton.setText("编辑");
		// enableEditing later swaps this for TollSubmitListener, so the right button's handler
		// changes once editing is on.
		editButton.setOnClickListener(new TollSaveListener(this));
	}
	
	final void enableEditing()
	{
		// Fields need setFocusableInTouchMode as well as setFocusable to take touch focus; the
		// divider lines that fillData may have hidden for an empty start or destination are shown
		// again below.
		dateText.setClickable(true);
		startEdit.setFocusable(true);
		startEdit.setFocusableInTouchMode(true);
		destinationEdit.setFocusable(true);
		destinationEdit.setFocusableInTouchMode(true);
		expenseEdit.setFocusable(true);
		expenseEdit.setFocusableInTouchMode(true);
		expenseEdit.addTextChangedListener(new TollAmountWatcher(this));
		rootView.findViewById(R.id.top_line3).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.toll_bottom_line3).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.top_line4).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.toll_bottom_line4).setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(new TollSubmitListener(this));
	}
	
	void loadInfo(String id)
	{
		RequestParams params = new RequestParams();
		params.put("toll.id", id);
		new CarCostApi(new TollInfoCallback(this)).findToll(params);
		
	}
	
	final void fillData()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		if (info != null)
		{
			// Only the first row is shown; extra rows are ignored, and a null or empty list leaves
			// every field blank.
			if (info.rows != null && info.rows.size() > 0)
			{
				TollInfo.Info firstRow = info.rows.get(0);
				if (firstRow.created != null)
				{
					if (!TextUtils.isEmpty(firstRow.created.time))
					{
						// created.time holds epoch milliseconds as text, which the formatter
						// prints as year-month-day.
						String date = format.format(Long.parseLong(firstRow.created.time));
						dateText.setText(date);
					}
				}
				if (!TextUtils.isEmpty(firstRow.start))
				{
					startEdit.setText(firstRow.start);
				}
				else
				{
					// With no start text, its two divider lines are hidden; the destination branch
					// below does the same for its own lines.
					rootView.findViewById(R.id.top_line3).setVisibility(View.GONE);
					rootView.findViewById(R.id.toll_bottom_line3).setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(firstRow.destination))
				{
					destinationEdit.setText(firstRow.destination);
				}
				else
				{
					rootView.findViewById(R.id.top_line4).setVisibility(View.GONE);
					rootView.findViewById(R.id.toll_bottom_line4).setVisibility(View.GONE);
				}
				expenseEdit.setText(firstRow.expense + "");
			}
		}
	}
	
	public void save()
	{
		// Date, start and destination are sent as they stand, even when empty; only the expense is
		// checked.
		String date = dateText.getText().toString().trim();
		String expense = expenseEdit.getText().toString().trim();
		String start = startEdit.getText().toString().trim();
		String destination = destinationEdit.getText().toString().trim();
		if (TextUtils.isEmpty(expense))
		{
			Toast.makeText(mContext, "请输入投保费用", Toast.LENGTH_SHORT).show();
			return;
		}
		else
		{
			// A lone "." is caught first because parseFloat would throw on it; "0" or "0.0" parses
			// to 0 and is rejected.
			if (".".equals(expense) || Float.parseFloat(expense) <= 0)
			{
				Toast.makeText(mContext, "投保金额必须大于0", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		RequestParams params = new RequestParams();
		params.put("toll.id", id);
		params.put("toll.created", date);
		params.put("toll.expense", expense);
		params.put("toll.start", start);
		params.put("toll.destination", destination);
		// No loading dialog is shown while the update runs; the reply goes to TollSaveCallback.
		new CarCostApi(new TollSaveCallback(this)).updateToll(params);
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
		// dialog is shared with showDeleteDialog, and each call replaces it.
		dialog = new Dialog(mContext, R.style.dialog_style);
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.wheel_date_picker);
		dialog.show();
		wheelContainer = dialog.findViewById(R.id.view_time);
		// Built on views found through the dialog, so it has to follow setContentView.
		wheelView = new WheelDatePicker(wheelContainer);
		wheelView.setMode(2);
		
		((TextView) dialog.findViewById(R.id.no_limit_tv)).setVisibility(View.GONE);
		RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.cancel_rl);
		RelativeLayout confirmLayout = (RelativeLayout) dialog.findViewById(R.id.confirm_rl);
		confirmLayout.setOnClickListener(new TollDateSelectListener(this));
		cancelLayout.setOnClickListener(new TollCancelListener(this));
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
		deleteConfirmLayout.setOnClickListener(new TollConfirmListener(this));
		deleteCancelLayout.setOnClickListener(new TollDismissListener(this));
	}
	
	final void deleteRecord()
	{
		CarCostApi carCostApi = new CarCostApi(new TollDeleteCallback(this));
		RequestParams params = new RequestParams();
		params.put("toll.id", id);
		carCostApi.removeToll(params);
		// The loading dialog follows the request; the reply goes to TollDeleteCallback.
		showLoadingDialog("请稍后");
	}
}
