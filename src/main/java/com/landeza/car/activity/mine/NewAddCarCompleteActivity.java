/*
 * Collects the purchase date, mileage and optional engine and chassis numbers for a car whose
 * plate, series and model arrive as Intent extras, then creates the car through CarServiceApi with
 * an AddCarCallback. initView binds the views and reads the extras before it binds the listeners,
 * because the listener step prefills mileage and date from those extras. A submit click runs the
 * validation and then calls submitCar. afterCarSaved takes the saved MemberCar, and
 * navigateAfterAdd stores the add time, broadcasts refresh actions, routes to the screen chosen by
 * the "afterCreate" extra and finishes this activity.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.MianOilActivity;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.car.MileageLineActivity;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.subscribe.SubscribeRepairOrMaintenanceActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ImportCarInfoDialog;

import java.util.Calendar;

/**
 * 完善车辆信息
 */
public class NewAddCarCompleteActivity extends BaseActivity {
	Dialog datePickerDialog;
	WheelDatePicker datePicker;
	private Calendar calendar;
	private View datePickerView;
	Dialog helpDialog;
	private View helpDialogView;

	TextView buyDateText;
	private EditText mileageEdit;
	private EditText engineNoEdit, chassisNoEdit;
	private ImageView engineHelpIcon, chassisHelpIcon;

	BottomButton submitButton;
	private BrandPopWin loadingDialog;

	/**
	 * Chooses where navigateAfterAdd goes once the car is saved; 0 or any value not listed in its
	 * switch starts nothing and only finishes.
	 */
	private int afterCreateMode = 0;
	/**
	 * Sent as buyTime; it starts from the "car.buyTime" extra and, when non-empty, is shown in the
	 * date field through DateUtils.formatChineseDay.
	 */
	String buyTime = "";
	private String carId;
	private String seriesId;
	private String modelId = "";
	private String plateNo;
	private String target;
	private String engineNo, chassisNo;

	/**
	 * Prefilled from "car.mileage", where 0 means no value and leaves the field empty; on submit
	 * it is replaced by the parsed field value.
	 */
	private int mileage = 0;

	private int defaultFlag = 1;
	private MasterCoupon masterCoupon;

	/**
	 * Gates the submit button: it is cleared as soon as a submit starts and set back only when a
	 * validation check fails, so further taps do nothing while a request is pending.
	 */
	boolean submitting = true;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_car_complete);
		NetUtils.logPoint("184-79");
		setUpTitleBar();
		bindViews();
		readIntentExtras();
		bindListeners();
	}

	private void bindViews() {
		buyDateText = (TextView) this.findViewById(R.id.date_text);
		mileageEdit = (EditText) this.findViewById(R.id.mileage_edit);
		engineNoEdit = (EditText) this.findViewById(R.id.engine_edit);
		engineHelpIcon = (ImageView) this.findViewById(R.id.engine_help_icon);
		chassisNoEdit = (EditText) this.findViewById(R.id.chassis_edit);
		chassisHelpIcon = (ImageView) this.findViewById(R.id.chassis_help_icon);
		submitButton = (BottomButton) this.findViewById(R.id.submit_button);
	}

	private void bindListeners() {
		buyDateText.setOnClickListener(this);
		mileageEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// mileage and buyTime are already filled here because initView calls readIntentExtras
		// before this method.
		if (0 != mileage) {
			mileageEdit.setText(mileage + "");
		}
		if (!TextUtils.isEmpty(buyTime)) {
			buyDateText.setText(DateUtils.formatChineseDay(buyTime));
		}
		
		chassisNoEdit.setOnKeyListener(new KeyEnterListener(this));

		engineHelpIcon.setOnClickListener(this);
		chassisHelpIcon.setOnClickListener(this);
	}

	private void setUpTitleBar() {
		this.findViewById(R.id.back_button).setOnClickListener(this);
		this.findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.bb_title_light));
		TextView title = (TextView) this.findViewById(R.id.app_title);
		title.setText("添加车辆");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.back_button:
			NetUtils.logPoint("198-1");
			onBackPressed();
			break;
		case R.id.date_text:
			showDatePicker();
			break;
		case R.id.engine_help_icon:
			showHelpImage(0);
			break;
		case R.id.chassis_help_icon:
			showHelpImage(1);
			break;
		case R.id.submit_button:// 确定
			// Checks run in order: purchase date, then mileage, then the engine/chassis pair; each
			// failure shows a toast, reopens the gate and breaks out before any request is sent.
			if (submitting) {
				submitting = false;
				NetUtils.logPoint("198-2");
				if (TextUtils.isEmpty(buyDateText.getText().toString())) {
					Toast.makeText(mContext, "请输入购车日期", Toast.LENGTH_SHORT).show();
					submitting = true;
					break;
				} else if (TextUtils.isEmpty(mileageEdit.getText().toString())) {
					Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
					submitting = true;
					break;
				} else {
					// A parsed value of 0 is rejected below, so "0" typed in the field shows the
					// must-be-greater-than-0km toast.
					mileage = CommonUtils.toIntOrDefault(mileageEdit.getText().toString(), 1);
					if (0 == mileage) {
						Toast.makeText(mContext, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
						submitting = true;
						break;
					}
				}

				chassisNo = chassisNoEdit.getText().toString();
				engineNo = engineNoEdit.getText().toString();
				// Both numbers are optional together: the joined string is empty only when both
				// fields are empty, which skips the check. If either is typed, each must be at
				// least 6 characters and pass CommonUtils.isValidCode; for example engine "123456"
				// with an empty chassis field fails on the chassis number.
				if (!TextUtils.isEmpty(chassisNo + engineNo)) {
					if (TextUtils.isEmpty(engineNo) || engineNo.length() < 6 || !CommonUtils.isValidCode(engineNo)) {
						Toast.makeText(mContext, "请输入发动机号后6位", Toast.LENGTH_SHORT).show();
						submitting = true;
						break;
					} else if (TextUtils.isEmpty(chassisNo) || chassisNo.length() < 6
							|| !CommonUtils.isValidCode(chassisNo)) {
						Toast.makeText(mContext, "请输入车架号后6位", Toast.LENGTH_SHORT).show();
						submitting = true;
						break;
					}
				}

				// The gate stays closed after this call; this method does not reopen it.
				submitCar();
			}
			break;
		}
	}

	private void submitCar() {
		// Sends the plate, series, model and purchase date from the extras together with the
		// parsed mileage and the typed engine and chassis numbers, which may be empty strings,
		// then shows a loading dialog while the request is pending.
		RequestParams params = new RequestParams();
		
		params.put("plate", plateNo);
		params.put("seryId", seriesId);
		params.put("buyTime", buyTime);
		params.put("mileage", mileage + "");
		params.put("modelId", modelId);
		params.put("userEngineno", engineNo);
		params.put("userChassisno", chassisNo);
		CarServiceApi api = new CarServiceApi(new AddCarCallback(NewAddCarCompleteActivity.this));
		api.createCar(params);
		this.showLoadingDialog("");
	}

	private void readIntentExtras() {
		// mContext is set here because the submit toasts use it.
		mContext = this;
		Intent intent = this.getIntent();
		seriesId = intent.getStringExtra("car.category.id");
		modelId = intent.getStringExtra("car.model.id");
		carId = intent.getStringExtra("car.id");
		mileage = intent.getIntExtra("car.mileage", 0);
		// May be null when the extra is missing; TextUtils.isEmpty in bindListeners treats that as
		// no date.
		buyTime = intent.getStringExtra("car.buyTime");

		plateNo = intent.getStringExtra("car.plateNo");
		carId = intent.getStringExtra("car.id");
		target = intent.getStringExtra("to");
		afterCreateMode = intent.getIntExtra("afterCreate", 0);
		masterCoupon = (MasterCoupon) intent.getSerializableExtra("masterCoupon");
	}

	private void showDatePicker() {
		// Each call builds a new fullscreen dialog and picker, replacing the fields set by any
		// earlier call.
		datePickerDialog = new Dialog(this, R.style.dialog_fullscreen);
		calendar = Calendar.getInstance();
		datePickerDialog.setContentView(R.layout.layout_date_picker);
		datePickerDialog.show();

		datePickerView = datePickerDialog.findViewById(R.id.wheel_datepicker);
		datePicker = new WheelDatePicker(datePickerView);
		// Offers years from 1990 up to the current year.
		datePicker.setStartYear(1990);
		datePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		datePicker.setPickerMode(2);
		RelativeLayout confirmButton = (RelativeLayout) datePickerDialog.findViewById(R.id.layout_confirm);
		RelativeLayout cancelButton = (RelativeLayout) datePickerDialog.findViewById(R.id.layout_cancel);
		confirmButton.setOnClickListener(new DateConfirmListener(this));
		cancelButton.setOnClickListener(new DatePickerCancelListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Copies this screen's mileage and the engine and chassis numbers onto the saved car. When
	 * is4SCar is false it goes straight to navigateAfterAdd; otherwise it shows an
	 * ImportCarInfoDialog and leaves the next step to a CarDismissListener built with the same
	 * car.
	 */
	void afterCarSaved(MemberCar memberCar) {
		memberCar.setMileage(mileage);
		memberCar.setUserChassisno(chassisNo);
		memberCar.setUserEngineno(engineNo);
		if (memberCar.is4SCar()) {
			ImportCarInfoDialog dialog = new ImportCarInfoDialog(this);
			dialog.show();
			dialog.setOnDismissListener(new CarDismissListener(this, memberCar));
		} else {
			navigateAfterAdd(memberCar);
		}

	}

	void navigateAfterAdd(MemberCar memberCar) {

		// 记录车辆添加的时间
		if (!TextUtils.isEmpty(memberCar.getCarId())) {

			Long time = System.currentTimeMillis();
			String key = memberCar.getCarId();
			if (null != App.currentUser && null != App.currentUser.memberId) {
				SharedPreferences shared = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = shared.edit();
				edit.putLong(key, time);
				edit.commit();
			}
		}

		// One Intent object is reused throughout: each setAction replaces the action, and the
		// plate and carId extras put for the violation target stay on it for the later setClass
		// and startActivity calls.
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.CarBandP");
		sendBroadcast(intent);

		intent.setAction("com.landeza.car.NewAddCarPlateActivity");
		sendBroadcast(intent);

		if ("com.landeza.car.activity.car.Violation".equals(target)) {
			intent.setAction("com.landeza.car.activity.car.Violation");
			intent.putExtra("plate", plateNo);
			intent.putExtra("carId", memberCar.getCarId());
			sendBroadcast(intent);
		}

		// Asks for the member car list to be refreshed before any navigation.
		MemberCarHelper.refreshMemberCars(new ReloginCallback(this));

		// Modes 2 and 3 only broadcast. Modes 1, 5, 6, 8, 9, 10 and 11 start a screen, and 1 and 6
		// also pass mode 3 and the car. Mode 4 chooses a path by whether both numbers were given,
		// and mode 12 needs a coupon.
		switch (afterCreateMode) {
		case 3:
			sendBroadcast(new Intent("com.landeza.car.activity.store.StoreDetailActivity.addCarRecevier"));
			break;
		case 1: // 预约
			intent.setClass(this, StoreReserveActivity.class);
			memberCar.setMileage(mileage);
			intent.putExtra("mode", 3);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 2:
			sendBroadcast(new Intent("com.landeza.car.activity.group.MasterHomepageActivity"));
			break;
		case 6:
			intent.setClass(this, SubscribeRepairOrMaintenanceActivity.class);
			memberCar.setMileage(mileage);
			intent.putExtra("mode", 3);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 5:
			intent.setClass(this, MianOilActivity.class);
			memberCar.setMileage(mileage);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 4:// 违章查询
			// With either number missing, the user goes to MainActivity and the violation screen
			// is requested by broadcast; with both present, ViolateRegulationActivity opens
			// directly.
			if (TextUtils.isEmpty(chassisNo) || TextUtils.isEmpty(engineNo)) {
				intent.setClass(this, MainActivity.class);
				memberCar.setMileage(mileage);
				intent.putExtra("memberCar", memberCar);
				startActivity(intent);

				sendBroadcast(new Intent().putExtra("memberCar", memberCar).setAction(
						"com.landeza.car.activity.car.Covert2ViolateRegulationActivity"));
			} else {
				intent.setClass(this, ViolateRegulationActivity.class);
				intent.putExtra("memberCar", memberCar);
				startActivity(intent);
			}

			break;
		case 7:// 直接到违章查询
			intent.setClass(this, ViolateRegulationActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);

			sendBroadcast(new Intent().putExtra("memberCar", memberCar).setAction(
					"com.landeza.car.activity.car.Covert2ViolateRegulationActivity"));
			break;
		case 8:
			intent.setClass(this, MileageLineActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 9:// 保养记录
			intent.setClass(this, MiantenanceRecordActivity.class);
			startActivity(intent);
			break;
		case 10:// sos
			intent.setClass(this, SosActivity.class);
			startActivity(intent);
			break;
		case 11:// 定期体检
			intent.setClass(this, CheckCarActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 12:
		{
			// Starts nothing in this mode when no "masterCoupon" extra was passed; otherwise the
			// reservation screen gets the coupon's shop name and id, a Master built from the
			// coupon, and the car.
			if ((null != masterCoupon)) {
				intent.setClass(this, StoreReserveActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopName", masterCoupon.shopName);
				bundle.putString("shopId", masterCoupon.shopId);
				bundle.putSerializable(
						"sa",
						new Master(masterCoupon.masterId, masterCoupon.masterLogo, masterCoupon.masterName,
								masterCoupon.masterLogo, 1));
				bundle.putSerializable("memberCar", memberCar);
				intent.putExtra("mode", 1);
				Constant.loginState = 5;
				intent.putExtras(bundle);
				this.startActivity(intent);
			}

			break;
		}
		default:
			break;
		}

		// Runs for every mode, including those that started nothing.
		finish();

	}

	void showErrorMessage(String errorMessage) {
		String message = "";
		// A null or empty message falls back to the add_car_fail string resource.
		if (TextUtils.isEmpty(errorMessage)) {
			message = getResources().getString(R.string.add_car_fail);
		} else {
			message = errorMessage;
		}
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	private void showHelpImage(int imageType) {
		helpDialog = new Dialog(this, R.style.dialog_fullscreen_alpha);
		helpDialogView = View.inflate(this, R.layout.popup_car_help_image, null);
		helpDialog.setContentView(helpDialogView);
		helpDialog.show();
		ImageView helpImage = (ImageView) helpDialog.findViewById(R.id.help_image);
		View helpBack = helpDialog.findViewById(R.id.help_back);
		helpBack.setBackgroundColor(getResources().getColor(R.color.black_alpha_x_66));
		// Type 0 shows the engine-number help image; any other value shows the chassis one.
		if (imageType == 0) {
			helpImage.setImageResource(R.mipmap.car_add_keyup);
		} else {
			helpImage.setImageResource(R.mipmap.car_add_keydown);
		}
		helpImage.setOnClickListener(new PopupDismissListener(this));
	}

}
