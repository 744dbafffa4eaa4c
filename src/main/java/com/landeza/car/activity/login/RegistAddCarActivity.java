/*
 * Collects a new member car's details after registration (plate, series and model, purchase date,
 * mileage, and optional engine and chassis numbers) and submits them to create the car. initView
 * reads the launch extras and wires listeners. The plate region is loaded from the current
 * location, and other screens fill fields through onActivityResult. submitCar validates the fields
 * in a fixed order and sends one create request at a time. On success, saveCarAndNext and
 * onCarSaved record the car locally and navigateNext opens the screen chosen by the "afterCreate"
 * extra. Every branch of navigateNext finishes this activity.
 */
package com.landeza.car.activity.login;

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
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.MianOilActivity;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.car.MileageLineActivity;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.mine.UpdateCarSeriesActivity;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.activity.scan.ScanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OCRData;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ImportCarInfoDialog;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registration step for adding a car; the base class routes view clicks to onClickId by view id.
 */
public class RegistAddCarActivity extends BaseNoTitleStatusActivity {

    TextView titleView;
    ImageView backButton; 
    private BottomButton bottomButton;

    private TextView categoryText; //车系
    private TextView modelText; //车款

    TextView buyDateText; //购车日期
    TextView plateProvinceText; //车牌
    TextView plateNumberText; //车牌
    EditText mileageEdit; //当前里程

    private EditText engineNoEdit; //发动机编号

    private EditText chassisNoEdit; //车架编号
    
    private LinearLayout engineHintLayout; 

    private LinearLayout chassisHintLayout;

    LinearLayout plateLayout;
    LinearLayout mileageLayout;
    KeyWordFirstPopup seriesPopup;
    KeyWordPopup platePopup;

    private String categoryId;
    private String categoryName;
    private String modelId;
    private String modelName;
    private int afterCreateMode;
    private String masterId;
    private String masterName;
    private String shopName;
    private String shopId;
    private Calendar calendar;

    Dialog datePickerDialog;

    private View datePickerView;
    WheelDatePicker wheelDatePicker;
    private View photoView;
    Dialog photoDialog;
    private MasterCoupon masterCoupon;

    /**
     * Set once a series/model result comes back from the picker; it is not cleared if a later
     * result has empty ids.
     */
    boolean carSelected = false;
    private List<MemberCar> memberCars = new ArrayList<MemberCar>();

    /**
     * Both helpers are built with a reference to this activity so they can update its views.
     */
    Handler handler = new PlateTextHandler(this);
    TextWatcher textWatcher = new MileageTextWatcher(this);
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Sets the layout first; every findViewById below depends on it.
        NetUtils.logPoint("184-81");
        setContentView(R.layout.activity_member_car_add);
        activityContext = this;
        initTitleBar();
        bottomButton = (BottomButton) findViewById(R.id.bottom_button);
        bottomButton.setOnClickListener(this);

        // Only read again by mode 12 in navigateNext, which skips navigation when it is null.
        masterCoupon = (MasterCoupon) getIntent().getSerializableExtra("masterCoupon");

        //初始化输入界面
        mileageEdit = (EditText) findViewById(R.id.edit_mileage);
        engineNoEdit = (EditText) findViewById(R.id.edit_engine_no);
        chassisNoEdit = (EditText) findViewById(R.id.edit_chassis_no);

        categoryText = (TextView) findViewById(R.id.text_category);
        modelText = (TextView) findViewById(R.id.text_model);
        buyDateText = (TextView) findViewById(R.id.text_buydate);
        plateProvinceText = (TextView) findViewById(R.id.text_plate_province);
        plateNumberText = (TextView) findViewById(R.id.text_plate_number);
        engineHintLayout = (LinearLayout) findViewById(R.id.layout_engine_hint);
        chassisHintLayout = (LinearLayout) findViewById(R.id.layout_chassis_hint);

        plateLayout = (LinearLayout) findViewById(R.id.layout_plate);
        mileageLayout = (LinearLayout) findViewById(R.id.layout_mileage);

        buyDateText.setOnClickListener(this);
        findViewById(R.id.btn_car).setOnClickListener(this);//从车系品牌车型库中选择
        findViewById(R.id.btn_scan).setOnClickListener(this);

        // Decides the destination after a successful save; 0 or an unmatched value opens nothing
        // and only finishes.
        afterCreateMode = getIntent().getIntExtra("afterCreate", 0);
        masterId = getIntent().getStringExtra("masterId");
        masterName = getIntent().getStringExtra("masterName");
        // Shop and master extras are only used by mode 100 in navigateNext.
        shopName = getIntent().getStringExtra("shopName");
        shopId = getIntent().getStringExtra("shopId");

        // The province picker is shown from the province plate field in onClickId, not from a
        // series field.
        seriesPopup = new KeyWordFirstPopup(this, new PickerResultCallback(this));

        mileageEdit.setOnFocusChangeListener(new UnitFocusListener(this));
        mileageEdit.addTextChangedListener(this.textWatcher);

        platePopup = new KeyWordPopup(this, new PlateInputCallback(this), 1);
        plateProvinceText.setOnClickListener(this);
        plateNumberText.setOnClickListener(this);
        plateNumberText.addTextChangedListener(new PlateTextWatcher2(this));
        engineHintLayout.setOnClickListener(this);
        chassisHintLayout.setOnClickListener(this);
        // Hides the cursor until the touch listener reacts, so the mileage field looks passive
        // until tapped.
        mileageEdit.setCursorVisible(false);
        mileageEdit.setOnTouchListener(new RegistAddCarTouchListener(this));
        // Uses the cached city names when both are known; otherwise it asks for a location fix and
        // lets the callback load the region later.
        if(!TextUtils.isEmpty(currentCity) && !TextUtils.isEmpty(gpsCity)) {
            this.loadRegionCars(currentCity, gpsCity);
        } else {
            this.requestLocation(new RegistAddCarRegionCallback(this));
        }

        // Refreshes the member's car list in the background while the form is shown.
        MemberCarHelper.refreshMemberCars(new RegistAddCarMemberCallback(this));
    }

    
    /**
     * Asks the server for plate data for a province and city. Example: "广东省" contains 省, so the
     * last character is dropped and "广东" is sent. The check is contains, not endsWith, so any name
     * holding that character loses its final character.
     */
    void loadRegionCars(String province, String city) {
        //去掉省份名末尾的“省”字
        String provinceName = province.contains("省") ? province.substring(0, province.length() - 1) : province;
        MemberApi memberApi = new MemberApi(new RegistAddCarPlateJsonCallback(this));
        RequestParams params = new RequestParams();
        params.put("province", provinceName);
        params.put("city", city);
        memberApi.getPlateNo(params);
    }
    
    /**
     * The back arrow is hidden and a right-side "跳过" label lets the user skip adding a car.
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title_left);
        backButton = (ImageView) findViewById(R.id.iv_title_left);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.GONE);
        titleView.setText("车辆信息");
        findViewById(R.id.layout_title).setBackgroundColor(getResources().getColor(R.color.title_bg_green));
        ((TextView)findViewById(R.id.tv_title_right)).setText("跳过");
        findViewById(R.id.tv_title_right).setOnClickListener(this);
    }

    @Override
    public void onClickId(int id) {
        // Only the scan branch uses this shared Intent; the other branches build their own.
        Intent it = new Intent();

        switch (id) {
            case R.id.iv_title_left: {

                this.onBackPressed();
                break;
            }

            // Skip: starts a car-list refresh, pauses the calling thread 500 ms, then opens the
            // main screen and closes this one.
            case R.id.tv_title_right: {
                NetUtils.logPoint("192-5");
                MemberCarHelper.refreshMemberCars(new CarRefreshCallback(this));

                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
            }

            case R.id.bottom_button: {
                this.submitCar();
                break;
            }

            case R.id.text_plate_province: {
                // Anchored to the bottom button so the popup slides up from the bottom of the
                // screen.
                seriesPopup.showAtLocation(bottomButton, Gravity.BOTTOM, 0, 0);
                break;
            }

            case R.id.text_plate_number: {
                platePopup.showAtLocation(bottomButton, Gravity.BOTTOM, 0, 0);
                break;
            }

            case R.id.btn_car:{

                // Request code 10; onActivityResult reads the series/model pick by checking for
                // result code 10.
                this.startActivityForResult(new Intent(this, UpdateCarSeriesActivity.class), 10);
                break;
            }


            case R.id.layout_engine_hint: {
                // Flag 0 shows the engine-number sample image; any other flag shows the chassis
                // sample.
                showSamplePhotoDialog(0);
                break;
            }

            case R.id.layout_chassis_hint: {
                showSamplePhotoDialog(1);
                break;
            }

            case R.id.btn_scan: {
                it.setClass(this, ScanActivity.class);
                // Request code 110; onActivityResult reads the OCR result by checking for result
                // code 110.
                this.startActivityForResult(it, 110);
                break;
            }
            case R.id.text_buydate: {
                this.showBuyDateDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Empty override, so the system back key does nothing here; the screen is left only by
     * skipping or by a successful save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches on resultCode, not requestCode, so the picker must return 10 as its result code.
        if (resultCode == 10 && data != null) {
            this.carSelected = true;
            this.categoryId = data.getStringExtra("categoryId");
            this.categoryName = data.getStringExtra("categoryName");

            this.modelId = data.getStringExtra("modelId");
            this.modelName = data.getStringExtra("modelName");

            // The labels change only when both ids are present, although the fields are
            // overwritten either way.
            if (!TextUtils.isEmpty(this.categoryId) && !TextUtils.isEmpty(this.modelId)) {

                categoryText.setText(this.categoryName);
                this.modelText.setText(this.modelName);
                this.modelText.setVisibility(View.VISIBLE);
            }
        }

        OCRData ocrData;
        // The OCR payload must be under the "ocr" extra; without it the branch is skipped and no
        // field changes.
        if (resultCode == 110 && data != null && (ocrData = (OCRData)data.getSerializableExtra("ocr")) != null) {
            if(!TextUtils.isEmpty(ocrData.plate)) {
                try {
                    // Splits the plate into province and number. Example: "粤B12345" becomes
                    // province "粤" and number "B·12345", and any "-" in the rest becomes "·".
                    this.plateProvinceText.setText(ocrData.plate.substring(0, 1));
                    this.plateNumberText.setText(ocrData.plate.substring(1, 2) + "·" + ocrData.plate.substring(2, ocrData.plate.length()).replace("-", "·"));
                } catch (Exception e) {
                    this.plateProvinceText.setText(ocrData.plate.substring(0, 1));
                    if(ocrData.plate.length() > 1) {
                        this.plateNumberText.setText(ocrData.plate.substring(1, ocrData.plate.length()).replace("-", "·"));
                    }
                }
            }

            // Engine and chassis fields are filled only when OCR returned text, so existing input
            // is kept otherwise.
            if(!TextUtils.isEmpty(ocrData.userEngineno)) {
                this.engineNoEdit.setText(ocrData.userEngineno);
            }

            if(!TextUtils.isEmpty(ocrData.userChassisno)) {
                this.chassisNoEdit.setText(ocrData.userChassisno);
            }
        }
    }
    
    /**
     * Guards against double submission; it is set only after the create request has been sent.
     */
    boolean submitting = false;
    /**
     * These values are kept after submission so saveCarAndNext can copy them onto the car the
     * server returns.
     */
    int mileage;
    String engineNo; //发动机编号
    String chassisNo; //车架编号
    /**
     * Validates in order: plate, series/model, buy date, mileage, then the engine/chassis pair. It
     * stops at the first failure and shows a toast. Only after every check passes does it send the
     * request and show loading.
     */
    private void submitCar() {
        if (!this.submitting) {
            NetUtils.logPoint("126-7");
            String plateProvince = plateProvinceText.getText().toString().trim();
            String plateNumber = plateNumberText.getText().toString().trim();
            String plate = plateProvince + plateNumber;
            if (!TextUtils.isEmpty(plateProvince) && !TextUtils.isEmpty(plateNumber)) {
                // The plate is counted with its "·" separator. Example: "粤" + "B·12345" is 8
                // characters; one more character gives 9, and any other length is rejected.
                if (plate.length() != 8 && plate.length() != 9) {
                    Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(this.categoryId) || TextUtils.isEmpty(this.modelId)) {
                    Toast.makeText(this, "请选择爱车车款", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    String buyDate = buyDateText.getText().toString().trim();
                    if (TextUtils.isEmpty(buyDate)) {
                        Toast.makeText(this, "请输入购车日期", Toast.LENGTH_SHORT).show();
                    } else {
                        String mileageText = mileageEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(mileageText)) {
                            Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Strips a unit suffix. Example: "12000KM" becomes "12000km", then
                        // "12000". replaceAll removes every occurrence of the suffix letters, not
                        // just the trailing one.
                        mileageText = mileageText.toLowerCase();
                        if (mileageText.endsWith("km")) {
                            mileageText = mileageText.replaceAll("km", "");
                        } else if (mileageText.endsWith("k")) {
                            mileageText = mileageText.replaceAll("k", "");
                        } else if (mileageText.endsWith("m")) {
                            mileageText = mileageText.replaceAll("m", "");
                        }

                        try {
                            // Anything left that is not a plain integer, such as "12,000" or
                            // "1.5", fails here and shows the same toast as an empty field.
                            this.mileage = Integer.parseInt(mileageText);
                        } catch (NumberFormatException e) {
                            Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Zero and negative values are rejected after parsing, so "0km" does not
                        // pass.
                        if (this.mileage <= 0) {
                            Toast.makeText(this, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        engineNo = engineNoEdit.getText().toString().trim();
                        chassisNo = chassisNoEdit.getText().toString().trim();

                        boolean engineNoEmpty = TextUtils.isEmpty(engineNo);
                        boolean chassisNoEmpty = TextUtils.isEmpty(chassisNo);

                        RequestParams params = new RequestParams();

                        //发动机编号和车架编号两者都填与都不填才满足
                        if ((engineNoEmpty) && (chassisNoEmpty)) {
                            params.put("userEngineno", "");
                            params.put("userChassisno", "");
                        } else {
                            if (engineNoEmpty) {
                                Toast.makeText(this, R.string.error_msg_engine_no, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (chassisNoEmpty) {
                                Toast.makeText(this, R.string.error_msg_chassis_no, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            params.put("userEngineno", engineNo);
                            params.put("userChassisno", chassisNo);
                        }

                        // The server receives the plate with "-" in place of the display separator
                        // "·".
                        params.put("plate", plate.replace("·", "-"));
                        params.put("seryId", this.categoryId);
                        // Each of the three Chinese year, month and day markers becomes a hyphen,
                        // so the day marker also turns into a trailing hyphen.
                        params.put("buyTime", buyDate.replace("年", "-").replace("月", "-").replace("日", "-"));
                        params.put("mileage", "" + this.mileage);
                        params.put("modelId", this.modelId);
                        (new CarServiceApi(new MemberCarCallback(this))).createCar(params);
                        this.submitting = true;
                        this.showLoading("");
                    }
                }
            } else {
                Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Completes the returned car with the locally validated mileage and numbers. It appends the
     * car to the cached user's list only when the user and list exist. 4S cars first show an
     * import dialog, whose dismiss listener takes over; all other cars go straight to onCarSaved.
     */
    void saveCarAndNext(MemberCar car) {
        car.setMileage(mileage);
        car.setUserChassisno(chassisNo);
        car.setUserEngineno(engineNo);
        if(App.currentUser != null && App.currentUser.memberCar != null) {
            App.currentUser.memberCar.add(car);
        }

        if(car.is4SCar()) {
            ImportCarInfoDialog dialog = new ImportCarInfoDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new CarDismissListener(this, car));
        } else {
            this.onCarSaved(car);
        }
    }

    /**
     * An empty or null message falls back to the generic data-exception string; the application
     * context keeps the toast independent of this activity.
     */
    final void showToast3(String message) {
        if(TextUtils.isEmpty(message)) {
            message = this.getResources().getString(R.string.data_exception);
        }

        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the save time under the car id in preferences named after the member id, when both
     * exist. commit writes synchronously before the broadcast and navigation that follow.
     */
    private void onCarSaved(MemberCar car) {
        if(!TextUtils.isEmpty(car.getCarId())) {
            Long now = Long.valueOf(System.currentTimeMillis());
            String carId = car.getCarId();
            if(App.currentUser != null && App.currentUser.memberId != null) {
                SharedPreferences.Editor editor = this.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE).edit();
                editor.putLong(carId, now.longValue());
                editor.commit();
            }
        }

        Intent intent = new Intent();
        // Tells registered receivers that a car was added before the list refresh and navigation.
        intent.setAction("com.landeza.car.CarBandP");
        this.sendBroadcast(intent);
        MemberCarHelper.refreshMemberCars(new DefaultRefreshCallback(this));
        this.navigateNext(car);
    }

    /**
     * Builds a new dialog on every tap, with years limited to 1990 through the current year. The
     * year limits are set on the WheelDatePicker class, so they apply to it as a whole rather than
     * to this one picker.
     */
    private void showBuyDateDialog() {
        this.datePickerDialog = new Dialog(this, R.style.PickerDialogTheme);
        this.calendar = Calendar.getInstance();
        this.datePickerDialog.setContentView(R.layout.datepicker);
        this.datePickerView = this.datePickerDialog.findViewById(R.id.dataPickerLayout);
        this.wheelDatePicker = new WheelDatePicker(this.datePickerView);
        WheelDatePicker.setStartYear(1990);
        WheelDatePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        this.wheelDatePicker.setDisplayMode(2);
        RelativeLayout cancelLayout = (RelativeLayout)this.datePickerDialog.findViewById(R.id.cancelLayout);
        RelativeLayout confirmLayout = (RelativeLayout)this.datePickerDialog.findViewById(R.id.confirmLayout);
        // Listener classes are attached to the layouts exactly as written; their behaviour is
        // defined in those classes.
        cancelLayout.setOnClickListener(new DatePickConfirmListener(this));
        confirmLayout.setOnClickListener(new DatePickCancelListener(this));
        this.datePickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.datePickerDialog.show();
    }

    private void showSamplePhotoDialog(int flag) {
        // A fresh dialog and view are inflated on each call; tapping the sample image closes it
        // through DismissClickListener.
        this.photoDialog = new Dialog(this, R.style.sample_photo_dialog);
        this.photoView = View.inflate(this, R.layout.sample_photo_dialog_layout, null);
        this.photoDialog.setContentView(this.photoView);
        this.photoDialog.show();
        ImageView sampleImage = (ImageView)this.photoDialog.findViewById(R.id.sample_photo_img);
        (this.photoDialog.findViewById(R.id.dialog_layout)).setBackgroundColor(this.getResources().getColor(R.color.trans_black_bg));
        if(flag == 0) {
            sampleImage.setImageResource(R.mipmap.engine_hint2);
        } else {
            sampleImage.setImageResource(R.mipmap.chassis_hint);
        }

        sampleImage.setOnClickListener(new DismissClickListener(this));
    }
    
    /**
     * Routes to the next screen by afterCreateMode. Some modes pass the saved car; modes 2 and 3
     * only broadcast to an already open screen. The finish after the switch runs for every mode,
     * so mode 13 calls finish twice.
     */
    void navigateNext(MemberCar car) {
        Intent intent = new Intent();
        Bundle bundle;
        switch(afterCreateMode) {
            case 1: {
                intent.setClass(this, StoreReserveActivity.class);
                // Modes 1 and 6 both open reservation with mode 3; mode 6 also passes "from" 3.
                intent.putExtra("mode", 3);
                intent.putExtra("memberCar", car);
                this.startActivity(intent);
                break;
            }

            case 2: {
                this.sendBroadcast(new Intent("com.landeza.car.activity.group.MasterHomepageActivity"));
                break;
            }

            case 3: {
                this.sendBroadcast(new Intent("com.landeza.car.activity.store.StoreDetailActivity.addCarRecevier"));
                break;
            }

            case 4: {
                intent.setClass(this, ViolateRegulationActivity.class);
                intent.putExtra("memberCar", car);
                this.startActivity(intent);
                break;
            }

            case 5: {
                intent.setClass(this, MianOilActivity.class);
                intent.putExtra("memberCar", car);
                this.startActivity(intent);
                break;
            }

            case 6: {
                intent.setClass(this, StoreReserveActivity.class);
                intent.putExtra("mode", 3);
                intent.putExtra("from", 3);
                intent.putExtra("memberCar", car);
                this.startActivity(intent);
                break;
            }

            case 7: {
                intent.setClass(this, ViolateRegulationActivity.class);
                this.startActivity(intent);
                break;
            }

            case 8: {
                intent.setClass(this, MileageLineActivity.class);
                this.startActivity(intent);
                break;
            }

            case 9: {
                intent.setClass(this, MiantenanceRecordActivity.class);
                this.startActivity(intent);
                break;
            }

            case 10: {
                intent.setClass(this, SosActivity.class);
                this.startActivity(intent);
                break;
            }

            case 11: {
                intent.setClass(this, CheckCarActivity.class);
                this.startActivity(intent);
                break;
            }

            // Builds the advisor from the coupon and uses the coupon's logo for both image
            // arguments. It also sets the global login state to 5. Without a coupon nothing opens
            // and the screen just finishes.
            case 12: {
                if(this.masterCoupon != null) {
                    intent.setClass(this, StoreReserveActivity.class);
                    bundle = new Bundle();
                    bundle.putString("shopName", this.masterCoupon.shopName);
                    bundle.putString("shopId", this.masterCoupon.shopId);
                    bundle.putSerializable("sa", new Master(this.masterCoupon.masterId, this.masterCoupon.masterLogo, this.masterCoupon.masterName, this.masterCoupon.masterLogo, 1));
                    bundle.putSerializable("memberCar", car);
                    intent.putExtra("mode", 1);
                    Constant.loginState = 5;
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                }
                break;
            }

            case 13: {
                intent.setClass(this, MainActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
            }

            // Opens reservation mode 2 with the shop and advisor passed in at launch. Mileage is
            // sent as text built from the saved car.
            case 100: {
                intent.setClass(this, StoreReserveActivity.class);
                intent.putExtra("shopId", this.shopId);
                intent.putExtra("shopName", this.shopName);
                intent.putExtra("masterId", this.masterId);
                intent.putExtra("masterName", this.masterName);
                intent.putExtra("mode", 2);
                intent.putExtra("carId", car.getCarId());
                intent.putExtra("mileage", "" + car.getMileage());
                intent.putExtra("plate", car.getPlate());
                this.startActivity(intent);
                break;
            }

            default:
                break;
        }

        this.finish();
    }
}
