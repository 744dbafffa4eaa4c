/*
 * Second step of adding a car: it collects the purchase date, the current mileage and optional
 * engine and chassis codes, then sends them with the plate, series and model that came in the
 * launching intent. initView binds the views and reads the intent extras before it sets the
 * listeners, so a mileage or purchase date carried in the intent is already in the fields. The
 * submit button validates the inputs, clears canSubmit and calls submitMileage, which posts a
 * create-car request whose result goes to RegistAddMileageCallback. saveMemberCar and showToast
 * are package-visible, so code outside this class in the same package can call back into the
 * activity.
 */
package com.landeza.car.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.wheelview.WheelDatePicker;

import java.util.Calendar;

public class RegistAddMileageActivity extends BaseActivity {

	private Calendar calendar;
	private View dateDialogContent;

	WheelDatePicker datePicker;

	/**
	 * Purchase date in DateUtils.formatDay form. It is this value, not the Chinese-formatted text
	 * on screen, that is sent as buyTime; it stays empty until a date is picked or one arrives in
	 * the intent.
	 */
	String buyTime = "";

	TextView buyTimeText;
	private BrandPopWin loadingDialog;
	private EditText mileageEdit;
	private EditText engineEdit;
	private ImageView engineHelpIcon;
	private EditText chassisEdit;
	private ImageView chassisHelpIcon;

	BottomButton submitButton;

	private String categoryId;

	private String modelId = "";

	private String plateNo;

	private String carId;

	MemberCar car;

	/**
	 * 0 means no known mileage, so a nonzero value from the intent is the only case that prefills
	 * the field.
	 */
	private int mileage = 0;

	private int type = 1;

	Dialog photoDialog;

	private View dateDialogView;

	private String chassisNo;

	private String engineNo;

	Dialog dateDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.regist_add_mileage);
		NetUtils.logPoint("184-75");

		initTitleBar();
		bindViews();
		readIntentExtras();
		setListeners();
	}

	private void bindViews() {
		buyTimeText = (TextView) findViewById(R.id.buy_time);
		mileageEdit = (EditText) findViewById(R.id.mileage_edit);
		engineEdit = (EditText) findViewById(R.id.engine_edit);
		engineHelpIcon = (ImageView) findViewById(R.id.question_engine);
		chassisEdit = (EditText) findViewById(R.id.chassis_edit);
		chassisHelpIcon = (ImageView) findViewById(R.id.question_chassis);
		submitButton = (BottomButton) findViewById(R.id.login);
	}

	private void setListeners() {
		buyTimeText.setOnClickListener(this);
		mileageEdit.setOnClickListener(this);
		// Until a purchase date is shown, a finger-down on the mileage field shows a hint and is
		// consumed, so the field cannot take focus and be typed into. Once a date exists,
		// returning false lets the touch through normally.
		mileageEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!TextUtils.isEmpty(buyTimeText.getText().toString())){
					return false;
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Toast.makeText(mContext, "您还没选择购车日，或填错了哦", Toast.LENGTH_SHORT).show();
						return true;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						break;
					default:
						break;
				}
				return false;
			}
		});
		submitButton.setOnClickListener(this);
		if (mileage != 0) {
			mileageEdit.setText(mileage + "");
		}
		if (!TextUtils.isEmpty(buyTime)) {
			buyTimeText.setText(DateUtils.formatChineseDay(buyTime));
		}
		// On the chassis field the 0 key types the letter O in its place. Returning true for both
		// key-down and key-up keeps the digit itself from ever reaching the text.
		chassisEdit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_0) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						// The selection can be -1 when there is none, so it is clamped to 0.
						// Taking the min and max of the two ends also covers a selection made
						// backwards before replacing it.
						int selectionStart = Math.max(chassisEdit.getSelectionStart(), 0);
						int selectionEnd = Math.max(chassisEdit.getSelectionEnd(), 0);
						chassisEdit.getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), "O");
					}
					return true;
				}
				return false;
			}
		});

		engineHelpIcon.setOnClickListener(this);
		chassisHelpIcon.setOnClickListener(this);
	}

	private void initTitleBar() {
		findViewById(R.id.bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.mycar_green_color));
		((TextView) findViewById(R.id.title_text)).setText("添加车辆");
	}

	@Override
	public void onClickId(int viewId) {
		switch (viewId) {
			case R.id.bar_back:
				NetUtils.logPoint("194-3");
				onBackPressed();
				break;
			case R.id.buy_time:
				NetUtils.logPoint("194-1");
				showDatePicker();
				break;
			case R.id.question_engine:
				showPhotoDialog(0);
				break;
			case R.id.question_chassis:
				showPhotoDialog(1);
				break;
			case R.id.login:
				// canSubmit blocks a second request while the first is in flight; the field is
				// cleared only after every check below has passed.
				if (canSubmit) {
					NetUtils.logPoint("194-4");
					{
						if (TextUtils.isEmpty(buyTimeText.getText().toString())) {
							Toast.makeText(mContext, "请输入购车日期", Toast.LENGTH_SHORT).show();
							return;
						}
						if (TextUtils.isEmpty(mileageEdit.getText().toString())) {
							Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
							return;
						}
						// The text is converted with a fallback of 1, and only a result of exactly
						// 0 is rejected here.
						mileage = CommonUtils.toIntOrDefault(mileageEdit.getText().toString(), 1);
						if (mileage == 0) {
							Toast.makeText(mContext, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
							return;
						}
						chassisNo = chassisEdit.getText().toString();
						engineNo = engineEdit.getText().toString();
						// 发动机号和车架号可不填，只要填了其中一个就都要校验
						if (!TextUtils.isEmpty(chassisNo + engineNo)) {
							// For example, an engine code of "123456" with an empty chassis field
							// passes this check but fails the next one. Filling in either code
							// makes both required, each at least 6 characters and accepted by
							// isValidCode.
							if (TextUtils.isEmpty(engineNo) || (engineNo.length() < 6) || !CommonUtils.isValidCode(engineNo)) {
								Toast.makeText(mContext, "请输入发动机号后6位", Toast.LENGTH_SHORT).show();
								return;
							}
							if (TextUtils.isEmpty(chassisNo) || (chassisNo.length() < 6) || !CommonUtils.isValidCode(chassisNo)) {
								Toast.makeText(mContext, "请输入车架号后6位", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
					canSubmit = false;
					submitMileage();
				}
				break;
		}
	}

	/**
	 * Sends the fields stored by onClickId, not what is on screen. engineNo and chassisNo may be
	 * empty strings, and the loading dialog is shown only after the request has been started.
	 */
	private void submitMileage() {
		{
			RequestParams params = new RequestParams();
			params.put("plate", plateNo);
			params.put("seryId", categoryId);
			params.put("buyTime", buyTime);
			params.put("mileage", mileage + "");
			params.put("modelId", modelId);
			params.put("userEngineno", engineNo);
			params.put("userChassisno", chassisNo);
			CarServiceApi api = new CarServiceApi(new RegistAddMileageCallback(this));
			api.createCar(params);
		}

		showLoadingDialog("");
	}


	/**
	 * Starts true and is set to false once a submit passes validation. Nothing in this class sets
	 * it back, so later taps on the button do nothing.
	 */
	boolean canSubmit = true;

	Handler handler = new RegistAddMileageCarHandler(this);


	/**
	 * Also registers this activity in App.activityStack and sets mContext. A missing car.mileage
	 * extra gives 0, which leaves the mileage field blank.
	 */
	private void readIntentExtras() {
		mContext = this;
		App.activityStack.add(this);
		Intent intent = getIntent();
		categoryId = intent.getStringExtra("car.category.id");
		modelId = intent.getStringExtra("car.model.id");
		carId = intent.getStringExtra("car.id");
		mileage = intent.getIntExtra("car.mileage", 0);
		buyTime = intent.getStringExtra("car.buyTime");
		plateNo = intent.getStringExtra("car.plateNo");
		carId = intent.getStringExtra("car.id");

	}

	private void showDatePicker() {

		dateDialog = new Dialog(this, R.style.dialog_loading);
		calendar = Calendar.getInstance();
		dateDialog.setContentView(R.layout.birth_date_picker);
		dateDialog.show();

		dateDialogContent = dateDialog.findViewById(R.id.content);
		datePicker = new WheelDatePicker(dateDialogContent);

		// Selectable years run from 1990 through the current year.
		datePicker.setStartYear(1990);
		datePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		datePicker.setMode(2);

		RelativeLayout dateLayout = (RelativeLayout) dateDialog.findViewById(R.id.date_select_layout);
		RelativeLayout cancelLayout = (RelativeLayout) dateDialog.findViewById(R.id.date_cancel_layout);
		dateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// calendar was created when the dialog opened, so it keeps that time of day.
				// Today's date therefore compares as not later than now and is accepted, while any
				// later day is refused.
				calendar.set(datePicker.getCalendar().get(Calendar.YEAR), datePicker.getCalendar().get(Calendar.MONTH), datePicker.getCalendar().get(Calendar.DAY_OF_MONTH));
				final Calendar currentCalendar = Calendar.getInstance();

				if (calendar.compareTo(currentCalendar) <= 0) {
					calendar.set(datePicker.getCalendar().get(Calendar.YEAR), datePicker.getCalendar().get(Calendar.MONTH), datePicker.getCalendar().get(Calendar.DAY_OF_MONTH));
					buyTime = DateUtils.formatDay(calendar.getTime());
					buyTimeText.setText(DateUtils.formatChineseDay(buyTime));
					dateDialog.dismiss();
				} else {
					Toast.makeText(RegistAddMileageActivity.this, "不能选择超出当前日期哦~", Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Refreshes the member's car list first; the navigation that follows is left to
	 * RegistAddMileageNavigateCallback, which receives the new car.
	 */
	void saveMemberCar(final MemberCar car) {
		MemberCarHelper.refreshMemberCars(new RegistAddMileageNavigateCallback(this, car));
	}

	/**
	 * An empty or null message falls back to the generic network-error text.
	 */
	final void showToast(String message) {
		Toast.makeText(this.getApplicationContext(), TextUtils.isEmpty(message) ? getResources().getString(R.string.textErrorNetwork) : message, Toast.LENGTH_SHORT)
				.show();

	}


	/**
	 * A type of 0 shows the engine-number example picture and any other value shows the chassis
	 * picture. Tapping the picture closes the dialog.
	 */
	private void showPhotoDialog(int type) {
		photoDialog = new Dialog(this, R.style.QrPayCustomDialog);
		dateDialogView = View.inflate(this, R.layout.pic_dialog, null);
		photoDialog.setContentView(dateDialogView);
		photoDialog.show();

		ImageView photoImage = (ImageView) photoDialog.findViewById(R.id.photo_image);
		photoDialog.findViewById(R.id.bar_layout).setBackgroundColor(getResources().getColor(R.color.mycar_dark_green_color));

		if (type == 0) {
			photoImage.setImageResource(R.drawable.pic_engine_bg);
		} else {
			photoImage.setImageResource(R.drawable.pic_chassis_bg);
		}
		photoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
			}
		});

	}

}
