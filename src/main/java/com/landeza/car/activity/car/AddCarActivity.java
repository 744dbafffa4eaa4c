/*
 * Collects a new car's plate, series and model, purchase date, mileage and optional engine and
 * chassis numbers, checks them in a fixed order and posts them through CarServiceApi.createCar.
 * The plate province is looked up by city: straight away when both cities are already known,
 * otherwise after a location request. The series choice and a scan result come back through
 * onActivityResult. The submitting flag stops a second create request from being sent while it is
 * set. onCarAdded takes the created car and adds it to the logged-in user's list; for a 4S car it
 * leaves navigation to the dismissal of an import dialog, and otherwise navigateAfterSave stores a
 * reminder time, broadcasts, refreshes the car list and routes by afterCreateMode.
 */
package com.landeza.car.activity.car;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.mine.UpdateCarSeriesActivity;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.scan.ScanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OCRData;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ImportCarInfoDialog;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddCarActivity extends BaseNoTitleStatusActivity
{
	TextView titleText;
	ImageView backButton;
	
	private BottomButton submitButton;
	EditText mileageEdit;
	
	private TextView brandText;
	private TextView modelText;
	TextView dateText;
	TextView plateProvinceText;
	TextView plateNumberText;
	private EditText engineNoEdit;
	private EditText chassisNoEdit;
	private LinearLayout usedCarLayout;
	LinearLayout plateLayout;
	LinearLayout dateLayout;
	boolean modelSelected=false;
	
	/**
	 * Values read and parsed at submit time are kept in fields so onCarAdded can copy them onto
	 * the car returned by the server; onBackPressed also overwrites engineNo and chassisNo.
	 */
	int mileage;
	String engineNo;
	String chassisNo;
	
	/**
	 * Filled from the series picker result. Both categoryId and modelId must be non-empty to
	 * submit, and categoryId is sent as "seryId".
	 */
	private String categoryId;
	private String categoryName;
	private String modelId;
	private String modelName;
	
	/**
	 * Read from the "afterCreate" extra, default 0; routeAfterAdd uses it to pick where to go once
	 * the car is saved, and 0 or any unlisted value only finishes.
	 */
	private int afterCreateMode;
	/**
	 * These four extras are used only when afterCreateMode is 100, to pass the shop and master on
	 * to StoreReserveActivity.
	 */
	private String masterId;
	private String masterName;
	private String shopName;
	private String shopId;
	
	KeyWordFirstPopup provincePopup;
	KeyWordPopup plateNumberPopup;
	
	private Calendar calendar;
	/** 日期选择对话框 */
	Dialog datePickerDialog;
	Dialog exitDialog;
	private View datePickerView;
	private View carSourceView;
	Dialog carSourceDialog;
	WheelDatePicker datePicker;
	/**
	 * Coupon extra, read only by mode 12 of routeAfterAdd; when it is absent that mode starts
	 * nothing.
	 */
	private MasterCoupon coupon;
	private List<MemberCar> cars = new ArrayList<MemberCar>();
	private LinearLayout newCarLayout;
	
	Handler handler=new AddCarHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView()
	{
		NetUtils.logPoint("184-81");
		setContentView(R.layout.a_add_car_layout);
		activityContext = this;
		initTitleBar();
		submitButton = (BottomButton) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		coupon = (MasterCoupon) getIntent()
				.getSerializableExtra("masterCoupon");
		mileageEdit = (EditText) findViewById(R.id.mileage);
		engineNoEdit = (EditText) findViewById(R.id.engine_no);
		chassisNoEdit = (EditText) findViewById(R.id.chassis_no);
		
		brandText = (TextView) findViewById(R.id.brand_model);
		modelText = (TextView) findViewById(R.id.car_model);
		dateText = (TextView) findViewById(R.id.purchase_time);
		plateProvinceText = (TextView) findViewById(R.id.plate_province);
		plateNumberText = (TextView) findViewById(R.id.plate_number);
		newCarLayout = (LinearLayout) findViewById(R.id.new_car_layout);
		usedCarLayout = (LinearLayout) findViewById(R.id.used_car_layout);
		plateLayout = (LinearLayout) findViewById(R.id.plate_layout);
		dateLayout = (LinearLayout) findViewById(R.id.date_layout);
		
		dateText.setOnClickListener(this);
		findViewById(R.id.car_model_frame).setOnClickListener(this);
		findViewById(R.id.add_ocr).setOnClickListener(this);
		
		Intent intent = getIntent();
		intent.getExtras();
		afterCreateMode = intent.getIntExtra("afterCreate", 0);
		masterId = getIntent().getStringExtra("masterId");
		masterName = getIntent().getStringExtra("masterName");
		shopName = getIntent().getStringExtra("shopName");
		shopId = getIntent().getStringExtra("shopId");
		
		provincePopup=new KeyWordFirstPopup(this, new AddCarCallback2(this));
		mileageEdit.setOnFocusChangeListener(new MileageFocusListener(this));
		mileageEdit.addTextChangedListener(mileageWatcher);
		plateNumberPopup=new KeyWordPopup(this, new PlateKeyboardListener(this), 1);
		plateProvinceText.setOnClickListener(this);
		plateNumberText.setOnClickListener(this);
		plateNumberText.addTextChangedListener(new PlateTextWatcher(this));
		newCarLayout.setOnClickListener(this);
		usedCarLayout.setOnClickListener(this);
		mileageEdit.setCursorVisible(false); // 隐藏光标
		mileageEdit.setOnTouchListener(new AddCarTouchListener(this));
		
		// currentCity and gpsCity come from the base activity and the plate lookup needs both, so
		// a missing one starts a location request with AddCarDialogCallback3 instead.
		if (!TextUtils.isEmpty(currentCity)
				&& !TextUtils.isEmpty(gpsCity)){
			requestCityInfo(currentCity,gpsCity);
		}
		else
		{
			this.startLocation(new AddCarDialogCallback3(this));
		}
	}
	
	/**
	 * The province text loses its last character whenever it contains 省, so "江苏省" is sent as "江苏";
	 * the lookup result goes to AddCarPlateCallback.
	 */
	void requestCityInfo(String address, String city)
	{
		if (address.contains("省"))
			address = address.substring(0, address.length() - 1);
		
		MemberApi memberApi = new MemberApi(new AddCarPlateCallback(this));
        RequestParams params = new RequestParams();
        params.put("province", address);
        params.put("city", city);
        memberApi.getPlateNo(params);
	}
	
	private void initTitleBar()
	{
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleText.setText("车辆信息");
		findViewById(R.id.title_layout).setBackgroundColor(
				getResources().getColor(R.color.red));
	}
	
	@Override
	public void onClickId(int id)
	{
		Intent intent = new Intent();
		switch (id)
		{
		case R.id.back_button:
			this.onBackPressed();
			break;
		// The request codes 110 and 10 are not what onActivityResult tests; it checks the result
		// code, so the scan and series screens must return result codes 110 and 10.
		case R.id.add_ocr:
			intent.setClass(this, ScanActivity.class);
			startActivityForResult(intent, 110);
			break;
		case R.id.submit:
			submitCar();
			break;
		case R.id.car_model_frame:
			intent.setClass(this,UpdateCarSeriesActivity.class);
			startActivityForResult(intent, 10);
			break;
		case R.id.purchase_time:
			showDatePicker();
			break;
		case R.id.plate_province: // 点击车牌省份
			provincePopup.showAtLocation(
					submitButton, Gravity.BOTTOM, 0, 0);
			break;
			
		case R.id.plate_number: // 点击车牌城市
			plateNumberPopup.showAtLocation(submitButton,
					Gravity.BOTTOM, 0, 0);
			break;
		// Both rows open the same explanation dialog, differing only in the image chosen by the
		// source argument (0 new, 1 used).
		case R.id.new_car_layout:
			showCarSourceDialog(0);
			break;
		case R.id.used_car_layout:
			showCarSourceDialog(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Leaves at once only when every field, the chosen series and model included, is empty;
		// otherwise a confirm dialog asks before discarding.
		String plate_prov = plateProvinceText.getText().toString().trim();
		String plate_num = plateNumberText.getText().toString().trim();
		String purchase_time = dateText.getText().toString().trim();
		String mileageStr = mileageEdit.getText().toString().trim();
		engineNo = engineNoEdit.getText().toString().trim();
		chassisNo = chassisNoEdit.getText().toString().trim();
		
		if (TextUtils.isEmpty(plate_prov) && TextUtils.isEmpty(plate_num)
				&& TextUtils.isEmpty(categoryId)
				&& TextUtils.isEmpty(modelId)
				&& TextUtils.isEmpty(purchase_time)
				&& TextUtils.isEmpty(mileageStr)
				&& TextUtils.isEmpty(engineNo)
				&& TextUtils.isEmpty(chassisNo))
		{
			super.onBackPressed();
		}
		else
		{
			exitDialog = DialogFactory.createStyle2DefaultDialog(this,
					"放弃新增车辆？", new AddCarDialogCallback(this));
			exitDialog.show();
		}
	}
	
	// 获取车型
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Series picker result: ids and names are stored even when one id is empty, but the labels
		// change only when both ids are present.
		if (resultCode == 10)
		{
			if (data != null)
			{
				modelSelected=true;
				categoryId = data.getStringExtra("categoryId");
				categoryName = data.getStringExtra("categoryName");
				modelId = data.getStringExtra("modelId");
				modelName = data.getStringExtra("modelName");
				
				if (!TextUtils.isEmpty(categoryId)
						&& !TextUtils.isEmpty(modelId))
				{
					brandText.setText(categoryName);
					modelText.setText(modelName);
					modelText.setVisibility(View.VISIBLE);
				}
			}
		}
		// Scan result: plate, engine number and chassis number each replace their field only when
		// the scan gave a non-empty value.
		if (resultCode == 110)
		{
			if (data != null)
			{
				OCRData ocr = (OCRData) data.getSerializableExtra("ocr");
				if (ocr != null)
				{
					if (!TextUtils.isEmpty(ocr.plate))
					{
						try
						{
							// Splits the plate into its first character, the second character, a
							// "·", and the rest with "-" shown as "·". For example "ABCD-EF"
							// becomes "A" and "B·CD·EF".
							plateProvinceText.setText(ocr.plate.substring(0, 1));
							plateNumberText.setText(ocr.plate.substring(1, 2) + "·"
									+ ocr.plate.substring(2, ocr.plate.length()).replace("-", "·"));
						}
						catch (Exception e)
						{
							plateProvinceText.setText(ocr.plate.substring(0, 1));
							if (ocr.plate.length() > 1)
							{
								plateNumberText.setText(ocr.plate.substring(1,
										ocr.plate.length()).replace("-", "·"));
							}
						}
						
					}
					if (!TextUtils.isEmpty(ocr.userEngineno))
						engineNoEdit.setText(ocr.userEngineno);
					if (!TextUtils.isEmpty(ocr.userChassisno))
						chassisNoEdit.setText(ocr.userChassisno);
				}
			}
		}
	}
	
	/** 车辆提交表单操作 */
	void submitCar()
	{
		// The checks run in order and the first failure shows its toast and stops: plate present,
		// plate length, series and model, date, mileage, then engine and chassis numbers. Nothing
		// is sent while submitting is true.
		if (!submitting)
		{
			NetUtils.logPoint("126-7");
			String plate_prov = plateProvinceText.getText().toString().trim();
			String plate_num = plateNumberText.getText().toString().trim();
			String plate = plate_prov + plate_num;
			if (TextUtils.isEmpty(plate_prov) || TextUtils.isEmpty(plate_num))
			{
				Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The length counts province and number together, including any "·" in the number,
				// so "A" plus "B·CDEFG" is 8 characters.
				if (plate.length() != 8 && plate.length() != 9)
				{
					Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (TextUtils.isEmpty(categoryId)
							|| TextUtils.isEmpty(modelId))
					{
						Toast.makeText(this, "请选择爱车车款", Toast.LENGTH_SHORT)
								.show();
					}
					else
					{
						String purchase_time = dateText.getText().toString()
								.trim();
						if (TextUtils.isEmpty(purchase_time))
						{
							Toast.makeText(this, "请输入购车日期",
									Toast.LENGTH_SHORT).show();
						}
						else
						{
							String mileageStr = mileageEdit.getText()
									.toString().trim();
							if (TextUtils.isEmpty(mileageStr))
							{
								Toast.makeText(this, "请输入当前里程",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								// Lower-cases the text, then removes every occurrence of the
								// matched unit letters without scaling: "15000KM" becomes "15000"
								// and "15k" becomes "15", sent as 15.
								mileageStr = mileageStr.toLowerCase();
								if (mileageStr.endsWith("km"))
									mileageStr = mileageStr.replaceAll("km", "");
								else if (mileageStr.endsWith("k"))
									mileageStr = mileageStr.replaceAll("k", "");
								else if (mileageStr.endsWith("m"))
									mileageStr = mileageStr.replaceAll("m", "");
								
								try
								{
									// Text that is not an integer, or is too large for int, fails
									// here with the same toast as an empty field; zero and
									// negatives are rejected just below.
									mileage = Integer.parseInt(mileageStr);
								}
								catch (NumberFormatException e)
								{
									Toast.makeText(this, "请输入当前里程",
											Toast.LENGTH_SHORT).show();
									return;
								}
								if (mileage <= 0)
								{
									Toast.makeText(this, "当前里程必须大于0km",
											Toast.LENGTH_SHORT).show();
									return;
								}
								
								// 如果EngineNo和ChassisNo都为空，则也提交
								engineNo = engineNoEdit.getText().toString()
										.trim();
								chassisNo = chassisNoEdit.getText().toString()
										.trim();
								
								boolean isEngineNoTextEmpty = TextUtils
										.isEmpty(engineNo);
								boolean isChassisNoTextEmpty = TextUtils
										.isEmpty(chassisNo);
								
								RequestParams requestParams = new RequestParams();
								
								// Engine and chassis numbers go together. Both empty sends two
								// empty strings and both filled sends them; one without the other
								// stops with its own message.
								if (isEngineNoTextEmpty
										&& isChassisNoTextEmpty)
								{
									requestParams.put("userEngineno", "");
									requestParams.put("userChassisno", "");
								}
								else
								{
									if (isEngineNoTextEmpty)
									{
										Toast.makeText(this,
												R.string.engine_no_is_empty,
												Toast.LENGTH_SHORT).show();
										return;
									}
									
									if (isChassisNoTextEmpty)
									{
										Toast.makeText(this,
												R.string.chassis_no_is_empty,
												Toast.LENGTH_SHORT).show();
										return;
									}
									
									requestParams.put("userEngineno", engineNo);
									requestParams.put("userChassisno",
											chassisNo);
								}
								
								// The plate is sent with every "·" changed to "-", so "AB·CDEFG"
								// goes as "AB-CDEFG".
								requestParams.put("plate",
										plate.replace("·", "-"));
								requestParams.put("seryId", categoryId);
								// Each of 年, 月 and 日 becomes a dash, so a text like 2015年3月5日 is
								// sent as 2015-3-5-.
								String buyTime = purchase_time.replace("年", "-")
										.replace("月", "-").replace("日", "-");
								requestParams.put("buyTime", buyTime);
								requestParams.put("mileage", mileage + "");
								requestParams.put("modelId", modelId);
								CarServiceApi api = new CarServiceApi(
										new AddCarResponseCallback(this));
								api.createCar(requestParams);
								// The loading indicator and the submitting flag are set after the
								// request starts; while submitting stays true, further taps on
								// submit do nothing.
								this.showLoading("");
								submitting=true;
							}
						}
					}
				}
			}
		}
	}
	
	/** 车辆添加成功后调用，由回调函数执行 */
	void onCarAdded(MemberCar memberCar)
	{
		// Mileage, chassis and engine numbers come from the values read in submitCar, not from the
		// returned car. The car is added to the user's list only when both a user and a list
		// exist.
		memberCar.setMileage(mileage);
		memberCar.setUserChassisno(chassisNo);
		memberCar.setUserEngineno(engineNo);
		if (App.currentUser != null && App.currentUser.memberCar != null)
		{
			App.currentUser.memberCar.add(memberCar);
		}
		// For a 4S car, navigation waits on the import dialog: AddCarDismissListener, built with
		// the car, runs when it is dismissed, and navigateAfterSave is not called here.
		if (memberCar.is4SCar())
		{
			ImportCarInfoDialog dialog = new ImportCarInfoDialog(this);
			dialog.show();
			dialog.setOnDismissListener(new AddCarDismissListener(this, memberCar));
		}
		else
		{
			navigateAfterSave(memberCar);
		}
	}
	
	final void showErrorToast(String msg)
	{
		// Falls back to R.string.value_error when the message is null or empty; the toast uses the
		// application context.
		if (TextUtils.isEmpty(msg))
			msg = this.getResources().getString(R.string.value_error);
		Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT)
				.show();
	}
	
	void navigateAfterSave(MemberCar memberCar)
	{
		// Records the save time under the car's id in a preferences file named after the member
		// id; this is skipped when the car has no id or no member is logged in.
		if (!TextUtils.isEmpty(memberCar.getCarId()))
		{
			Long lastReminderTime = System.currentTimeMillis();
			String carId = memberCar.getCarId();
			if (App.currentUser != null && App.currentUser.memberId != null)
			{
				SharedPreferences pref = getSharedPreferences(
						App.currentUser.memberId, Context.MODE_PRIVATE);
				pref.edit().putLong(carId, lastReminderTime).commit();
			}
		}
		
		// The broadcast, the car list refresh and the routing run in this order whether or not the
		// time was stored.
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.CarBandP");
		sendBroadcast(intent);
		
		MemberCarHelper
				.refreshMemberCars(new AddCarCallback(this));
		
		routeAfterAdd(memberCar);
	}
	
	/** 弹出时间选择 */
	private void showDatePicker()
	{
		// A new dialog and picker are built on each call; the selectable years run from 1990 to
		// the current year.
		datePickerDialog = new Dialog(this, R.style.left_right_dialog);
		calendar = Calendar.getInstance();
		
		datePickerDialog.setContentView(R.layout.a_style_date);
		datePickerView = datePickerDialog.findViewById(R.id.container);
		
		datePicker = new WheelDatePicker(datePickerView);
		WheelDatePicker.setStartYear(1990);
		WheelDatePicker
				.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		datePicker.setDefaultIndex(2);
		
		RelativeLayout confirmText = (RelativeLayout) datePickerDialog
				.findViewById(R.id.confirm);
		RelativeLayout cancelText = (RelativeLayout) datePickerDialog
				.findViewById(R.id.cancel);
		
		confirmText.setOnClickListener(new DateConfirmClickListener(this));
		
		cancelText.setOnClickListener(new CancelClickListener(this));
		
		datePickerDialog.getWindow().setGravity(Gravity.BOTTOM);
		datePickerDialog.show();
	}
	
	/** 选择车辆来源 */
	@SuppressLint("InflateParams")
	private void showCarSourceDialog(int source)
	{
		carSourceDialog = new Dialog(this, R.style.car_source_dialog);
		carSourceView = View.inflate(this, R.layout.a_style_car_source, null);
		carSourceDialog.setContentView(carSourceView);
		carSourceDialog.show();
		
		ImageView debarDialog = (ImageView) carSourceDialog
				.findViewById(R.id.car_info);
		View line = carSourceDialog.findViewById(R.id.line);
		line.setBackgroundColor(getResources().getColor(R.color.bg_gray));
		// Source 0 shows the new-car image and any other value the used-car image; a tap on the
		// image goes to DismissClickListener.
		if (source == 0)
			debarDialog.setImageResource(R.drawable.new_car_source);
		else
			debarDialog.setImageResource(R.drawable.used_car_source);
		debarDialog.setOnClickListener(new DismissClickListener(this));
	}
	
	/** 完成创建车辆后进行的路由 */
	private void routeAfterAdd(MemberCar memberCar)
	{
		// Every branch falls through to the finish() at the end, so this screen always closes.
		// Modes 2 and 3 only broadcast, mode 12 starts nothing without a coupon, and mode 13 also
		// calls finish() itself.
		Intent intent = new Intent();
		switch (afterCreateMode)
		{
		case 1:
			intent.setClass(this, StoreReserveActivity.class);
			intent.putExtra("mode", 3);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 2:
			intent.setAction("com.landeza.car.activity.group.MasterHomepageActivity");
			sendBroadcast(intent);
			break;
		case 3:
			intent.setAction("com.landeza.car.activity.store.StoreDetailActivity.addCarRecevier");
			sendBroadcast(intent);
			break;
		case 4:
			intent.setClass(this, ViolateRegulationActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 5:
			intent.setClass(this, MianOilActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		// Same as mode 1, with "from" also set to 3.
		case 6:
			intent.setClass(this, StoreReserveActivity.class);
			intent.putExtra("mode", 3);
			intent.putExtra("from", 3);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		// Same destination and extras as mode 4.
		case 7:
			intent.setClass(this, ViolateRegulationActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 8:
			intent.setClass(this, MileageLineActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		case 9:
			intent.setClass(this, MiantenanceRecordActivity.class);
			startActivity(intent);
			break;
		case 10:
			intent.setClass(this, SosActivity.class);
			startActivity(intent);
			break;
		case 11:
			intent.setClass(this, CheckCarActivity.class);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
		// Builds a Master from the coupon's fields and sets the shared Constant.loginState to 5
		// before starting the reservation in mode 1.
		case 12:
			if (coupon != null)
			{
				intent.setClass(this, StoreReserveActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopName", coupon.shopName);
				bundle.putString("shopId", coupon.shopId);
				Master master = new Master(coupon.masterId,
						coupon.masterLogo, coupon.masterName,
						coupon.masterLogo, 1);
				bundle.putSerializable("sa", master);
				bundle.putSerializable("memberCar", memberCar);
				intent.putExtra("mode", 1);
				Constant.loginState = 5;
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case 13:
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// Reservation in mode 2 for the shop and master from the launching intent, carrying the
		// new car's id, its mileage as text and its plate.
		case 100:
			intent.setClass(this, StoreReserveActivity.class);
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", shopName);
			intent.putExtra("masterId", masterId);
			intent.putExtra("masterName", masterName);
			intent.putExtra("mode", 2);
			intent.putExtra("carId", memberCar.getCarId());
			intent.putExtra("mileage", memberCar.getMileage() + "");
			intent.putExtra("plate", memberCar.getPlate());
			startActivity(intent);
			break;
		default:
			break;
		}
		finish();
	}
	
	/**
	 * Attached to mileageEdit in initView; field initialisers run before onCreate, so it exists by
	 * then.
	 */
	TextWatcher mileageWatcher=new MileageTextWatcher(this);
	
	/**
	 * Read by submitCar and set to true once a create request has been sent.
	 */
	boolean submitting=false;
}
