/*
 * Edits one member car's plate, series and model, purchase date, mileage, engine number and
 * chassis number, then submits them to the server through MemberApi. initView takes the car from
 * the intent extras. When only an id is given, it looks the car up in MemberCarHelper's list and
 * posts message 0 to the handler; otherwise fillCarInfo copies the car into the form at once. The
 * series picker and the OCR scan report back through onActivityResult, which overwrites the fields
 * that saveCarInfo later checks and sends. onBackPressed compares the form with memberCar and asks
 * for confirmation when they differ, and the "afterUpdate" extra selects the page
 * openAfterUpdatePage opens.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Intent;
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
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.MianOilActivity;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.car.MileageLineActivity;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.scan.ScanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OCRData;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpdateCarInfoActivity extends BaseNoTitleStatusActivity {
    TextView titleText;
    ImageView backButton;
    private BottomButton submitButton;
	EditText mileageInput;
	private TextView seriesText;
	private TextView modelText;
	TextView buyTimeText;
	TextView plateProvinceText;
	TextView plateNumberText;
	private EditText engineNoInput;
	private EditText chassisNoInput;
	private LinearLayout engineSampleLayout;
	private LinearLayout chassisSampleLayout;
	/**
	 * The car being edited. The change checks compare the inputs against it, and saveCarInfo
	 * writes the checked values back into it.
	 */
	MemberCar memberCar;
	private String memberCarId;
	KeyWordFirstPopup firstKeyWordPopup;
	KeyWordPopup keyWordPopup;
	LinearLayout plateLayout;
	LinearLayout extraLayout;

	private String seriesId;
	private String seriesName;
	private String modelId;
	private String modelName;
	
	/**
	 * Value of the "afterUpdate" extra, 0 when absent. openAfterUpdatePage switches on it, and a
	 * value with no matching case opens nothing.
	 */
	private int afterUpdateAction;
	
	String engineNoCache;
	String chassisNoCache;
	
	Dialog loadingDialog;

	private String masterId;
	private String masterName;

	private String shopName;
	private String shopId;
	
	Dialog exitConfirmDialog;

	private Calendar calendar;
	Dialog datePickerDialog;
	private View datePickerView;
	
	WheelDatePicker datePicker;

	private View sampleView;

	Dialog sampleDialog;
	/**
	 * Set only when a series result arrives with resultCode 10. onBackPressed then treats the form
	 * as changed, even if the same series was picked again.
	 */
	boolean carInfoChanged = false;
	
	private List<MemberCar> memberCarList = new ArrayList<MemberCar>();
	
	Handler handler = new UpdateCarInfoHandler2(this);
    /**
     * Kept as a field so fillCarInfo can detach and reattach this same instance around its own
     * setText.
     */
    TextWatcher mileageWatcher = new MileageTextWatcher(this);;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

	@Override
	protected void initView() {
		NetUtils.logPoint("184-81");
		setContentView(R.layout.activity_update_car_info);
		activityContext = this;
		initTitleBar();

		submitButton = (BottomButton) findViewById(R.id.update_car_submit_button);
		submitButton.setOnClickListener(this);

		mileageInput = (EditText) findViewById(R.id.update_car_mileage_input);
		engineNoInput = (EditText) findViewById(R.id.update_car_engine_no_input);
		chassisNoInput = (EditText) findViewById(R.id.update_car_chassis_no_input);

		seriesText = (TextView) findViewById(R.id.update_car_series);
		modelText = (TextView) findViewById(R.id.update_car_model_text);
		buyTimeText = (TextView) findViewById(R.id.update_car_buy_time_text);
		plateProvinceText = (TextView) findViewById(R.id.update_car_plate_province);
		plateNumberText = (TextView) findViewById(R.id.update_car_plate_number);
		engineSampleLayout = (LinearLayout) findViewById(R.id.update_car_view_engine_no_sample);
		chassisSampleLayout = (LinearLayout) findViewById(R.id.update_car_view_chassis_no_sample);
		plateLayout = (LinearLayout) findViewById(R.id.update_car_plate_sub_layout);
		extraLayout = (LinearLayout) findViewById(R.id.update_car_extra_layout);

		buyTimeText.setOnClickListener(this);
		findViewById(R.id.update_car_series_layout).setOnClickListener(this);
		findViewById(R.id.update_car_ocr_button).setOnClickListener(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		afterUpdateAction = intent.getIntExtra("afterUpdate", 0);
		memberCar = (MemberCar) bundle.getSerializable("memberCar");
		memberCarId = bundle.getString("memberCarId");
		masterId = getIntent().getStringExtra("masterId");
		masterName = getIntent().getStringExtra("masterName");
		shopName = getIntent().getStringExtra("shopName");
		shopId = getIntent().getStringExtra("shopId");
		

		firstKeyWordPopup = new KeyWordFirstPopup(this, new PickerResultCallback(this));

		mileageInput.setOnFocusChangeListener(new MileageUnitFocusListener(this));
		mileageInput.addTextChangedListener(mileageWatcher);

		keyWordPopup=new KeyWordPopup(this,new PlateInputCallback2(this),1);

		plateProvinceText.setOnClickListener(this);
		plateNumberText.setOnClickListener(this);
		
		plateNumberText.addTextChangedListener(new PlateTextWatcher(this));

		engineSampleLayout.setOnClickListener(this);
		chassisSampleLayout.setOnClickListener(this);

		mileageInput.setCursorVisible(false);
		mileageInput.setOnTouchListener(new CursorTouchListener(this));

		// With no car object but an id, the car is looked up by id in the cached list. If no entry
		// matches, memberCar stays null and the form stays empty. The else branch calls
		// fillCarInfo, which needs memberCar to be non-null.
		if (memberCar == null && !TextUtils.isEmpty(memberCarId)) {
			memberCarList = MemberCarHelper.getMemberCarList();
			for(MemberCar car : memberCarList) {
			    if(memberCarId.equals(car.getCarId())) {
			    	memberCar = car;
			    	// The matched car is passed on through handler message 0 rather than being
			    	// filled in here.
			    	handler.sendEmptyMessage(0);
			    	break;
			    }
			}
		} else {
			fillCarInfo();
		}
	}

	final void fillCarInfo() {
		// Mileage is shown only when positive, with a "km" suffix, so 12000 becomes "12000km". The
		// watcher is removed during setText so this text set by the code does not reach it.
		if (memberCar.getMileage() > 0) {
			mileageInput.removeTextChangedListener(mileageWatcher);
			mileageInput.setText(memberCar.getMileage() + "km");
			mileageInput.addTextChangedListener(mileageWatcher);
		}
		
		buyTimeText.setText(memberCar.getBuyTimeText());
		
		if (!TextUtils.isEmpty(memberCar.getCategory())) {
			// A car whose series id equals this fixed id shows an empty series, and the model's
			// visibility is left as it was.
			if(!"587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(memberCar.getSeryId())) {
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
		

		// The plate is split into its first character and the rest, with "-" turned into "·". For
		// example "粤B-12345" gives "粤" and "B·12345". A one-character plate sets only the
		// province.
		if (!TextUtils.isEmpty(memberCar.getPlate())) {
			plateProvinceText.setText(memberCar.getPlate().substring(0, 1));
			if(memberCar.getPlate().length()>1){
			plateNumberText.setText(memberCar.getPlate().substring(1, memberCar.getPlate().length()).replace("-", "·"));}
		}

		engineNoInput.setText(memberCar.getUserEngineno());
		chassisNoInput.setText(memberCar.getUserChassisno());
		
		// Copied into the fields so that saveCarInfo can submit the current selection even if the
		// user never opens the picker.
		modelName = memberCar.getModel();
		modelId = memberCar.getModelId();
		seriesId = memberCar.getSeryId();
		seriesName = memberCar.getSery();
	}

	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.titlebar_textview_name);
		backButton = (ImageView) findViewById(R.id.titlebar_imagebutton_leftbutton);
		backButton.setOnClickListener(this);
		titleText.setText("车辆信息");
		findViewById(R.id.titlebar).setBackgroundColor(getResources().getColor(R.color.general_header_bg));
	}

	@Override
	public void onClickId(int id) {
		// Results are told apart later by resultCode (10 for series, 110 for OCR), not by the
		// request codes used here. The series picker opens only once memberCar is loaded.
		Intent intent = new Intent();
		switch (id) {
		case R.id.titlebar_imagebutton_leftbutton:
			onBackPressed();
			break;
		case R.id.update_car_buy_time_text:
			showDatePicker();
			break;
		case R.id.update_car_plate_province:
			firstKeyWordPopup.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.update_car_plate_number:
			keyWordPopup.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.update_car_ocr_button:
			intent.setClass(this, ScanActivity.class);
			startActivityForResult(intent, 110);
			break;
		case R.id.update_car_submit_button:
			saveCarInfo();
			break;
		case R.id.update_car_series_layout:
			intent = new Intent(this, UpdateCarSeriesActivity.class);
			
			if(memberCar != null) {
				startActivityForResult(intent, 10);
			}
			
			break;
		case R.id.update_car_view_engine_no_sample:
			showSampleDialog(0);
			break;
		case R.id.update_car_view_chassis_no_sample:
			showSampleDialog(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// A new dialog is built on every back press. It is shown only when a loaded car differs in
		// series, engine number or chassis number, or, failing those, in mileage.
		exitConfirmDialog = DialogFactory.createConfirmDialog("信息已变更，是否保存", this, new CarInfoActionCallback(this));

		if (memberCar != null && (carInfoChanged || isChassisChanged() || isEngineChanged())) {
			exitConfirmDialog.show();
		} else {
			// Mileage is normalized the same way saveCarInfo does it. replaceAll drops every
			// occurrence, so "12km" becomes "12". Empty input counts as 0, so a car stored with 0
			// km and an empty field exits without a prompt.
			String newMileageText = mileageInput.getText().toString().trim();
			if(TextUtils.isEmpty(newMileageText)){
				newMileageText = "0";
			}else{
				newMileageText = newMileageText.toLowerCase();
				if (newMileageText.endsWith("km")) {
					newMileageText = newMileageText.replaceAll("km", "");
				} else if (newMileageText.endsWith("k")) {
					newMileageText = newMileageText.replaceAll("k", "");
				} else if (newMileageText.endsWith("m")) {
					newMileageText = newMileageText.replaceAll("m", "");
				}
			}
			// Unreadable text parses to -1, which differs from any non-negative stored mileage, so
			// the dialog appears.
			if(memberCar!=null && memberCar.getMileage() != parseMileage(newMileageText)){
				exitConfirmDialog.show();
			}else{
				super.onBackPressed();
			}
			
		}
    }

	private int parseMileage(String text) {
		// Returns -1 for anything that is not a whole int, for example "12.5", "" or a value too
		// large for int. Callers treat -1 as invalid or changed.
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** 底盘号是否有变更 */
	boolean isChassisChanged() {
		// Both values empty counts as unchanged; one empty, or unequal text, counts as changed.
		// Only the input is trimmed, so a stored value with surrounding spaces always counts as
		// changed. This needs memberCar to be non-null, which onBackPressed checks first.
		boolean isChanged = false;
		String newChassisNo = chassisNoInput.getText().toString().trim();

		if (!(TextUtils.isEmpty(newChassisNo) && TextUtils.isEmpty(memberCar.getUserChassisno()))) {
			if (TextUtils.isEmpty(newChassisNo) || TextUtils.isEmpty(memberCar.getUserChassisno()) || !newChassisNo.equals(memberCar.getUserChassisno())) {
				isChanged = true;
			}
		}

		return isChanged;
	}
	
	/** 发动机是否有变更 */
	boolean isEngineChanged() {
		// Same rule as isChassisChanged, applied to the engine number.
		boolean isChanged = false;
		String newEngineNo = engineNoInput.getText().toString().trim();

		//首先判断输入窗和缓存的值是否都为空
		if (!(TextUtils.isEmpty(newEngineNo) && TextUtils.isEmpty(memberCar.getUserEngineno()))) {
			if(TextUtils.isEmpty(newEngineNo) || TextUtils.isEmpty(memberCar.getUserEngineno()) || !newEngineNo.equals(memberCar.getUserEngineno())) {
				isChanged = true;
			}
		}

		return isChanged;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择了车型
		if (resultCode == 10 && data != null) {
            carInfoChanged = true;
			seriesId = data.getStringExtra("categoryId");
			seriesName = data.getStringExtra("categoryName");
            modelId = data.getStringExtra("modelId");
            modelName = data.getStringExtra("modelName");
            
            if(!TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(modelId)) {
            	seriesText.setText(seriesName);
                modelText.setText(modelName);
                modelText.setVisibility(View.VISIBLE);
            }
            
		}

		if(resultCode == 110 && data != null) {//OCR识别的数据
			OCRData ocr=(OCRData)data.getSerializableExtra("ocr");
			if(ocr!=null){
				if(!TextUtils.isEmpty(ocr.plate)){
					try {
					plateProvinceText.setText(ocr.plate.substring(0,1));
					// The second character is split off with a '·', e.g. OCR plate "粤B12345" gives
					// province "粤" and number "B·12345". A one-character plate makes substring(1,
					// 2) throw, and the catch then sets only the province.
					plateNumberText.setText(ocr.plate.substring(1,2)+"·"+ocr.plate.substring(2, ocr.plate.length()).replace("-", "·"));
					} catch(Exception e) {
						plateProvinceText.setText(ocr.plate.substring(0, 1));
						if(ocr.plate.length()>1){
						plateNumberText.setText(ocr.plate.substring(1, ocr.plate.length()).replace("-", "·"));
						}
					}
				}
				// Engine and chassis numbers are replaced only when the OCR result has a value, so
				// a partial scan keeps the rest of the user's input.
				if(!TextUtils.isEmpty(ocr.userEngineno))
						engineNoInput.setText(ocr.userEngineno);
				if(!TextUtils.isEmpty(ocr.userChassisno))
						chassisNoInput.setText(ocr.userChassisno);
			}
		}
		
		// Matches on requestCode 1 and replaces only the model, keeping the current series.
		// carInfoChanged is not set here.
		if(requestCode == 1 && data != null) {
			modelId = data.getStringExtra("car.model.id");
            modelName = data.getStringExtra("car.model.name");
            
            if(!TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(modelId)) {
            	seriesText.setText(seriesName);
                modelText.setText(modelName);
                modelText.setVisibility(View.VISIBLE);
            }
		}
	}

	/** 设置爱车 */
	final void saveCarInfo() {
		// The checks run in a fixed order, and each failure shows a toast and returns before
		// memberCar or the request is touched.
		NetUtils.logPoint("126-7");
		// 车牌号
		String plateProvince = plateProvinceText.getText().toString().trim();
		String plateNo = plateNumberText.getText().toString().trim();
		String carPlate=plateProvince+plateNo;
		if (TextUtils.isEmpty(plateProvince) || TextUtils.isEmpty(plateNo)) {
			Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
			return;
		}if(carPlate.length()!=8&&carPlate.length()!=9){
			Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(seriesId) || TextUtils.isEmpty(modelId)) {
			Toast.makeText(this, "请选择爱车车款", Toast.LENGTH_SHORT).show();
			return;
		}
		// 购车日期
		String buyDate = buyTimeText.getText().toString().trim();
		if (TextUtils.isEmpty(buyDate)) {
			Toast.makeText(this, "请输入购车日期", Toast.LENGTH_SHORT).show();
			return;
		}
		// 爱车行驶里程
		String mileage = mileageInput.getText().toString().trim();
 
		// The suffix is stripped the same way as in onBackPressed, so both paths read the same
		// number from one input.
		if (!TextUtils.isEmpty(mileage)) {
			mileage = mileage.toLowerCase();
			if (mileage.endsWith("km")) {
				mileage = mileage.replaceAll("km", "");
			} else if (mileage.endsWith("k")) {
				mileage = mileage.replaceAll("k", "");
			} else if (mileage.endsWith("m")) {
				mileage = mileage.replaceAll("m", "");
			}
		} else {
			Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
			return;
		}
		// Zero is rejected as well as negative or unreadable mileage.
		if(parseMileage(mileage)<=0){
			Toast.makeText(this, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 发动机号，底盘号
		String engineNo = engineNoInput.getText().toString().trim();
		String chassisNo = chassisNoInput.getText().toString().trim();

		// 如果有一个为空，必须同时为空
		boolean isAllEmpty = false;
		// Engine and chassis numbers must be given together or left out together. When both are
		// empty, empty strings are still sent for both.
		if (TextUtils.isEmpty(engineNo) && TextUtils.isEmpty(chassisNo)) {
			isAllEmpty = true;
		} else if (TextUtils.isEmpty(engineNo)) {
			//为空
			Toast.makeText(this, R.string.engine_no_can_not_empty, Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(chassisNo)) {
			//为空
			Toast.makeText(this, R.string.chassis_no_can_not_empty, Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		if (isAllEmpty) {
			params.put("userEngineno", "");
			params.put("userChassisno", "");
		} else {
			params.put("userEngineno", engineNo);
			params.put("userChassisno", chassisNo);
		}
		params.put("id", memberCar.getCarId());
		// "·" is turned back into "-", the reverse of the mapping in fillCarInfo.
		params.put("plate", carPlate.replace("·", "-"));
		params.put("modelId", modelId);
		params.put("seryId", seriesId);
		// The "年", "月" and "日" characters are each replaced by "-" for both the request and the
		// local copy.
		params.put("buyTime", buyDate.replace("年", "-")
				.replace("月", "-").replace("日", "-"));
		params.put("mileage", mileage);
		
		// memberCar is updated before the server replies, so the in-memory car holds the new
		// values even if the request fails.
		memberCar.setPlate(carPlate.replace("·", "-"));
		memberCar.setModelId(modelId);
		memberCar.setSeryId(seriesId);
		memberCar.setModel(modelName);
		memberCar.setSery(seriesName);
		
		memberCar.setBuyTime(buyDate.replace("年", "-")
				.replace("月", "-").replace("日", "-"));
		// parseInt cannot throw here, because parseMileage has already accepted the same text as
		// greater than 0.
		memberCar.setMileage(Integer.parseInt(mileage));

		// 提交保存服务器
		new MemberApi(new SaveCarInfoCallback2(this)).updateCarByNewApi(params);
		showLoading("");
	}

	private void showDatePicker() {
		// A new dialog and picker are built on each call. Years run from 1990 to the current year.
		datePickerDialog = new Dialog(this, R.style.dialog);
		calendar = Calendar.getInstance();
		datePickerDialog.setContentView(R.layout.view_datepickerdialog);
		datePickerView = datePickerDialog.findViewById(R.id.date_picker);
		datePicker = new WheelDatePicker(datePickerView);
		datePicker.setStartYear(1990);
		datePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		datePicker.setMode(2);
		RelativeLayout cofirmLayout = (RelativeLayout) datePickerDialog.findViewById(R.id.datedialog_cofirm);
		RelativeLayout cancelLayout = (RelativeLayout) datePickerDialog.findViewById(R.id.datedialog_cancel);

		cofirmLayout.setOnClickListener(new DatePickConfirmListener(this));

		cancelLayout.setOnClickListener(new CancelDialogClickListener(this));

		datePickerDialog.getWindow().setGravity(Gravity.BOTTOM);

		datePickerDialog.show();

	}

	private void showSampleDialog(int type) {
		// Type 0 shows the engine-number sample image, and any other value shows the
		// chassis-number sample. Tapping the image goes to DismissDialogClickListener.
		sampleDialog = new Dialog(this, R.style.screenDialog);
		sampleView = View.inflate(this, R.layout.view_carinfo_no, null);
		sampleDialog.setContentView(sampleView);
		sampleDialog.show();
		ImageView tv = (ImageView) sampleDialog.findViewById(R.id.carinfo_no_dialog_image);
		sampleDialog.findViewById(R.id.carinfo_no_dialog).setBackgroundColor(getResources().getColor(R.color.transparent_bg));
		if (type == 0) {
			tv.setImageResource(R.drawable.engine_no_sample);
		} else {
			tv.setImageResource(R.drawable.chassis_no_sample);
		}
		
		tv.setOnClickListener(new DismissDialogClickListener(this));

	}
	
	final void openAfterUpdatePage() {
		Intent intent = new Intent();
		// Cases 4, 5 and 6 pass the whole memberCar. Case 100 passes the shop and master extras
		// plus the car id, the mileage as a string, and the plate. Cases 7 to 11 start their page
		// with no extras.
		switch (afterUpdateAction) {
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
		case 6:
			intent.setClass(this, StoreReserveActivity.class);
			intent.putExtra("mode", 3);
			intent.putExtra("from", 3);
			intent.putExtra("memberCar", memberCar);
			startActivity(intent);
			break;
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

		case 7:
			intent.setClass(this, ViolateRegulationActivity.class);
			startActivity(intent);
			break;
		case 8:
			intent.setClass(this, MileageLineActivity.class);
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
			startActivity(intent);
			break;
		
		}
	}

}
