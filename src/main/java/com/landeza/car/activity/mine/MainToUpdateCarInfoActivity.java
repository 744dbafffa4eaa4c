/*
 * Edits one member car's stored details: plate, series and model, purchase date, mileage, and
 * engine and chassis numbers. initView takes the car from the launching Intent or, failing that,
 * looks it up by id in MemberCarHelper's list. fillCarInfo then copies the car into the form and
 * into the seryId and modelId fields. Series and model can be replaced through
 * UpdateCarSeriesActivity, whose result arrives in onActivityResult and sets carInfoChanged.
 * saveCarInfo validates the form and sends it through MemberApi.updateCarByNewApi, and
 * onBackPressed offers to save when carInfoChanged is set or the mileage field differs from the
 * stored value.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 页面功能：修改车辆基本资料：修改里程,品牌车型,车牌号.
 */
public class MainToUpdateCarInfoActivity extends BaseNoTitleStatusActivity {
	ImageView backButton;
	TextView plateProvinceText,plateNumberText,buyTimeText;
	private TextView seriesText,modelText;
	EditText mileageInput;
	private EditText engineNoInput,chassisNoInput;
	private BottomButton saveButton;
	String seryId, seryName;
	private String modelId, modelName;
	KeyWordFirstPopup seriesPopup;
	KeyWordPopup modelPopup;
	String categoryLabel,modelLabel;
	Dialog tipDialog, brandWarnDialog,saveConfirmDialog;
	private LinearLayout frontPhotoLayout,backPhotoLayout; 
	private Calendar calendar;
	Dialog yearPickerDialog;
	private View pickerView;
	WheelDatePicker datePicker;
	private View photoDialogView;
	Dialog photoDialog;
	TextView titleText;
	/**
	 * This is set only when a series and model result comes back, after which onBackPressed always
	 * asks before leaving.
	 */
	boolean carInfoChanged = false;
	private String memberCarId;
	/**
	 * The car being edited; fillCarInfo, the brand-edit click and saveCarInfo all read it
	 * directly.
	 */
	MemberCar memberCar;
	List<MemberCar> carList = new ArrayList<MemberCar>();
	Handler handler = new UpdateCarInfoHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		NetUtils.logPoint("184-81");
		setContentView(R.layout.activity_update_car_info);
		activityContext=this;
		initTitleBar();
		saveButton=(BottomButton)findViewById(R.id.update_car_save_btn);//保存
		saveButton.setOnClickListener(this);
		mileageInput=(EditText)findViewById(R.id.update_car_info_mileage);
		engineNoInput = (EditText) findViewById(R.id.update_car_engine_no);
		chassisNoInput = (EditText) findViewById(R.id.update_car_chassis_no);
		seriesText=(TextView)findViewById(R.id.my_car_series);
		modelText=(TextView)findViewById(R.id.my_car_module);
		buyTimeText=(TextView)findViewById(R.id.update_car_info_buy_time);
		plateProvinceText=(TextView)findViewById(R.id.navi_plate_keyboard_start_province);
		plateNumberText=(TextView)findViewById(R.id.navi_plate_keyboard_start_text);
		frontPhotoLayout=(LinearLayout)findViewById(R.id.update_car_front_photo_layout);
		backPhotoLayout=(LinearLayout)findViewById(R.id.update_car_back_photo_layout);
		buyTimeText.setOnClickListener(this);
		findViewById(R.id.cld_brand_edit).setOnClickListener(this);// 编辑
		Bundle data = getIntent().getExtras();
		// The car may arrive whole under "memberCar" or only as an id under "memberCarId".
		this.memberCar = (MemberCar) data.getSerializable("memberCar");
		memberCarId = data.getString("memberCarId");
		seriesPopup = new KeyWordFirstPopup(MainToUpdateCarInfoActivity.this, new TextResultCallback(this));
		modelPopup = new KeyWordPopup(MainToUpdateCarInfoActivity.this, new PlateKeyboardCallback(this),1);

		plateProvinceText.setOnClickListener(this);
		plateNumberText.setOnClickListener(this);
		frontPhotoLayout.setOnClickListener(this);
		backPhotoLayout.setOnClickListener(this);
		mileageInput.setCursorVisible(false);
		// The mileage cursor is hidden at first, and touches on the field go to
		// CursorVisibleTouchListener.
		mileageInput.setOnTouchListener(new CursorVisibleTouchListener(this));
		// Without a car object but with an id, the cached list is searched by car id. A match
		// posts message 0 to the handler instead of filling the form here, and no match leaves the
		// form empty. In every other case fillCarInfo is called directly.
		if (this.memberCar == null && !TextUtils.isEmpty(memberCarId)) {
			this.carList = MemberCarHelper.getMemberCarList();
			for (MemberCar car : carList) {
				if (memberCarId.equals(car.getCarId())) {
					memberCar = car;
					handler.sendEmptyMessage(0);
					break;
				}
			}
		} else {
			fillCarInfo();
		}

	}

	/**
	 * Copies memberCar into the views and into seryId, seryName, modelId and modelName, which
	 * saveCarInfo later requires to be non-empty.
	 */
	final void fillCarInfo() {
		mileageInput.setText(memberCar.getMileage() + "");
		buyTimeText.setText(memberCar.getBuyTimeText());
		// With a category set, the series is shown unless the series id equals the fixed id
		// compared here, in which case the series text is blanked. The model line appears only
		// when a model name exists, and without a category it is hidden.
		if (!TextUtils.isEmpty(memberCar.getCategory())) {
			if (!"587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(memberCar.getSeryId())) {
				seriesText.setText(memberCar.getSery());
				if (!TextUtils.isEmpty(memberCar.getModel())) {
					modelText.setVisibility(View.VISIBLE);
					modelText.setText(memberCar.getModel());
				} else {
					modelText.setVisibility(View.GONE);
				}
			} else {
				seriesText.setText("");
			}
		} else {
			modelText.setVisibility(View.GONE);
		}
		// The plate's first character goes to the province field and the rest to the number field
		// with '-' shown as '·', e.g. 京A-12345 becomes 京 and A·12345. saveCarInfo turns '·' back
		// into '-'.
		if (!TextUtils.isEmpty(memberCar.getPlate())) {
			plateProvinceText.setText(memberCar.getPlate().substring(0, 1));
			if(memberCar.getPlate().length() > 1){
				plateNumberText.setText(memberCar.getPlate().substring(1,
						memberCar.getPlate().length()).replace("-", "·"));
			}
		}
		engineNoInput.setText(memberCar.getUserEngineno());
		chassisNoInput.setText(memberCar.getUserChassisno());
		modelName = memberCar.getModel();
		modelId = memberCar.getModelId();
		seryId = memberCar.getSeryId();
		seryName = memberCar.getSery();
	}
	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		titleText=(TextView)findViewById(R.id.main_head_title);
		backButton=(ImageView)findViewById(R.id.main_head_back_img);
		backButton.setOnClickListener(this);
		titleText.setText("车辆信息");
		findViewById(R.id.main_head_tool_bar).setBackgroundColor(this.getResources().getColor(R.color.main_colors));
	}
	@Override
	public void onClickId(int resId) {
		Intent i = null;
		switch (resId) {
		case R.id.main_head_back_img:
			onBackPressed();
			break;
		case R.id.navi_plate_keyboard_start_province:
			// The province field opens seriesPopup and the number field opens modelPopup, both
			// anchored at the bottom over the save button.
			seriesPopup.showAtLocation(saveButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.navi_plate_keyboard_start_text:
			modelPopup.showAtLocation(saveButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.cld_brand_edit:
			i = new Intent(this, UpdateCarSeriesActivity.class);
			if (memberCar == null)
				return;
			// A car with a non-empty getCarId4S whose series is not the fixed id gets a dialog
			// saying it is linked to a partner merchant, whose buttons go to
			// SelectCarModelCallback. Any other car goes straight to UpdateCarSeriesActivity.
			if (!TextUtils.isEmpty(memberCar.getCarId4S())
					&& !"587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(memberCar.getSeryId())) {
				brandWarnDialog = DialogFactory.createDialogWithButtons(
						0,
						"更改车款",
						"只可更改车款。如有问题，请联系“示例出行”微信公众号",
						MainToUpdateCarInfoActivity.this,
						"您的车辆已与合作商户关联",
						new SelectCarModelCallback(this));
				brandWarnDialog.show();
			} else {
				// The launch uses request code 10, while onActivityResult picks the series result
				// by a result code of 10.
				startActivityForResult(i, 10);
			}
			break;
		case R.id.update_car_info_buy_time:
			showDatePicker();
			break;
		case R.id.update_car_front_photo_layout:
			showPhotoDialog(0);
			break;
		case R.id.update_car_back_photo_layout:
			showPhotoDialog(1);
			break;
		case R.id.update_car_save_btn:
			saveCarInfo();
			break;
		default:
			break;

		}
	}
	@Override
	public void onBackPressed() {
		// The confirm dialog is built on every back press but shown only when a change is
		// detected.
		saveConfirmDialog = DialogFactory.createConfirmDialog("信息已变更，是否保存",
				MainToUpdateCarInfoActivity.this, new ConfirmExitCallback(this));
	
		if (carInfoChanged) {
			saveConfirmDialog.show();
		} else {
			// Even with series and model unchanged, the dialog appears when the mileage field is
			// empty or differs from the stored mileage as text, e.g. stored 1200 and field 1300.
			// Without a loaded car the screen simply closes.
			String mileageString = mileageInput.getText().toString().trim();
			if (memberCar != null && (TextUtils.isEmpty(mileageString)
					|| !mileageString.equals(memberCar.getMileage() + ""))) {
				saveConfirmDialog.show();
			} else {
				super.onBackPressed();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 10 carries both series and model, and the fields are overwritten even
		// when the values are empty. The labels are refreshed only when both ids are non-empty.
		if (resultCode == 10 && data != null) {
			carInfoChanged = true;
			// 返回车型
			seryId = data.getStringExtra("categoryId");
			seryName = data.getStringExtra("categoryName");
			modelId = data.getStringExtra("modelId");
			modelName = data.getStringExtra("modelName");
			if (!TextUtils.isEmpty(seryId) && !TextUtils.isEmpty(modelId)) {
				seriesText.setText(seryName);
				modelText.setText(modelName);
				modelText.setVisibility(View.VISIBLE);
			}
		}
		// Request code 1 replaces only the model and keeps the current series; it does not set
		// carInfoChanged.
		if (requestCode == 1 && data != null) {
			modelId = data.getStringExtra("car.model.id");
			modelName = data.getStringExtra("car.model.name");
			if (!TextUtils.isEmpty(seryId) && !TextUtils.isEmpty(modelId)) {
				seriesText.setText(seryName);
				modelText.setText(modelName);
				modelText.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 修改车辆:网络
	 */
	final void saveCarInfo() {
		// Checks run in order, and the first failure shows a toast and sends nothing: plate,
		// series and model, purchase date, mileage, then engine and chassis numbers.
		NetUtils.logPoint("126-7");
		String plateProvince = plateProvinceText.getText().toString().trim();
		String plateNumber = plateNumberText.getText().toString().trim();

		String plate = plateProvince + plateNumber;
		if (TextUtils.isEmpty(plateProvince) || TextUtils.isEmpty(plateNumber)) {
			Toast.makeText(activityContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
		} else if (plate.length() != 9 && plate.length() != 8) {
			Toast.makeText(activityContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(seryId) || TextUtils.isEmpty(modelId)) {
				Toast.makeText(this, "请选择爱车车款", Toast.LENGTH_SHORT).show();
			} else {
				String buyTime = buyTimeText.getText().toString().trim();
				if (TextUtils.isEmpty(buyTime)) {
					Toast.makeText(activityContext, "请输入购车日期", Toast.LENGTH_SHORT).show();
				} else {
					String mileage = mileageInput.getText().toString().trim();
					// Parsing happens before the empty check. An empty string fails to parse, but
					// the exception is caught, so it reaches the empty-mileage message.
					// Non-numbers such as 12a get the invalid-mileage message, and 0 or negatives
					// get the must-exceed-zero message.
					Integer mileageValue = null;
					try {
						mileageValue = Integer.valueOf(mileage);
					} catch (NumberFormatException e) {
					}
					if(TextUtils.isEmpty(mileage)){
						Toast.makeText(activityContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
					} else if(mileageValue == null){
						Toast.makeText(activityContext, "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
					} else if(mileageValue<=0){
						Toast.makeText(activityContext, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
					} else {
						String engineText = engineNoInput.getText().toString().trim();
						String chassisText = chassisNoInput.getText().toString().trim();
						boolean isInputEngineNo = false;
						if (!TextUtils.isEmpty(engineText)) {
							isInputEngineNo = true;
						}
						boolean isInputChassisNo = false;
						if (!TextUtils.isEmpty(chassisText)) {
							isInputChassisNo = true;
						}
						RequestParams params = new RequestParams();
						// Engine and chassis numbers are optional only together: when both are
						// empty, empty strings are sent. Once either is filled, both must be
						// present and pass CommonUtils.isValidCode, checked engine first.
						if (!isInputChassisNo && !isInputEngineNo) {
							params.put("userEngineno", "");
							params.put("userChassisno", "");
						} else {
							if (!isInputEngineNo) {
								Toast.makeText(this, "请输入发动机号后六位",
										Toast.LENGTH_SHORT).show();
								return;
							}
							if (!isInputChassisNo) {
								Toast.makeText(this, "请输入车架号后六位",
										Toast.LENGTH_SHORT).show();
								return;
							}
							if (!CommonUtils.isValidCode(engineText)) {
								Toast.makeText(this, R.string.checkcar_msg3,
										Toast.LENGTH_SHORT).show();
								return;
							}
							params.put("userEngineno", engineText);
							if (!CommonUtils.isValidCode(chassisText)) {
								Toast.makeText(this, R.string.checkcar_msg4,
										Toast.LENGTH_SHORT).show();
								return;
							}
							params.put("userChassisno", chassisText);
						}
						// memberCar must be non-null here; its car id identifies the record being
						// updated.
						params.put("id", memberCar.getCarId());
						// 车牌号
						plate = plate.replace("·", "-"); // 车牌号分隔符
						params.put("plate", plate);
						// 车型id
						params.put("modelId", modelId);
						// 车款id
						params.put("seryId", seryId);
						// Each of 年, 月 and 日 becomes '-', so date text ending in 日 is sent with a
						// trailing '-'.
						params.put("buyTime", buyTime.replace("年", "-").replace("月",
								"-").replace("日", "-"));
						params.put("mileage", mileage);
						MemberApi api = new MemberApi(new SaveCarInfoCallback(this));
						api.updateCarByNewApi(params);
						// The loading indicator is shown only after the request has been started,
						// and SaveCarInfoCallback receives the response.
						showLoading("");
					}
				}
			}
		}
	}
	/**
	 * A new bottom dialog is built on every call. The year range, 1990 up to the current year, is
	 * set through static calls on WheelDatePicker rather than on this picker instance.
	 */
	private void showDatePicker() {
		yearPickerDialog = new Dialog(this, R.style.dialog_bottom);
		calendar = Calendar.getInstance();

		yearPickerDialog.setContentView(R.layout.dialog_button_picker);
		pickerView = yearPickerDialog.findViewById(R.id.learn_drive_date_view);
		datePicker = new WheelDatePicker(pickerView);
		WheelDatePicker.setStartYear(1990);
		WheelDatePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		datePicker.setPickerType(2);

		RelativeLayout cancelLayout = (RelativeLayout) yearPickerDialog
				.findViewById(R.id.btn_dialog_cancel_layout);
		RelativeLayout confirmLayout = (RelativeLayout) yearPickerDialog
				.findViewById(R.id.btn_dialog_ensure_layout);
		cancelLayout.setOnClickListener(new DatePickClickListener(this));
		confirmLayout.setOnClickListener(new TrackDismissClickListener(this));

		yearPickerDialog.getWindow().setGravity(Gravity.BOTTOM);
		yearPickerDialog.show();
	}
	/**
	 * Type 0 shows the front-photo sample image and any other value shows the back-photo one. The
	 * dialog is recreated on each call, and a tap on the image is handled by DismissClickListener.
	 */
	private void showPhotoDialog(int type) {
		photoDialog = new Dialog(this, R.style.Transparent);

		photoDialogView = View.inflate(MainToUpdateCarInfoActivity.this,
				R.layout.layout_car_back_photo_dialog, null);
		photoDialog.setContentView(photoDialogView);
		photoDialog.show();

		ImageView imageView = (ImageView) photoDialog
				.findViewById(R.id.update_car_photo_display_img);

		photoDialog.findViewById(R.id.update_car_photo_display_layout)
		.setBackgroundColor(getResources().getColor(R.color.transparent));
		if (type == 0) {
			imageView.setImageResource(R.drawable.update_car_front_photo);
		} else {
			imageView.setImageResource(R.drawable.update_car_back_photo);
		}
		imageView.setOnClickListener(new DismissClickListener(this));

	}
}
