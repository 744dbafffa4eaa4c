/*
 * Shows one of the signed-in user's cars, chosen by carIndex from App.currentUser.memberCar, in an
 * editable form for the plate, series and model, purchase date, mileage, and engine and chassis
 * numbers. initView binds the views and popups and then calls resetForm. resetForm does one of
 * three things: it fills the form from that car, deletes the remaining cars in one request, or
 * reloads the car list through MemberCarHelper. Save checks the form field by field in submitCar
 * and sends one update request whose callback receives the car, and delete sends a removal for
 * that car. The model picker and the scanner feed values back through onActivityResult, matched on
 * result codes 10 and 110.
 */
package com.landeza.car.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.mine.UpdateCarSeriesActivity;
import com.landeza.car.activity.scan.ScanActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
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

/**
 * Most views and state are package-private or public, and each listener and callback object built
 * here is handed this activity.
 */
public class RegistConfirmCarActivity extends BaseNoTitleStatusActivity {


    // 顶栏
    TextView titleView;
    ImageView backButton;
    private BottomButton submitButton;

    EditText mileageEdit;

    // Car properties
    TextView seriesText, modelText, buyTimeText;
    TextView plateProvinceText, plateNumberText;
    private EditText engineNoEdit, chassisNoEdit;


    private LinearLayout engineNoLayout, chassisNoLayout;
    LinearLayout plateLayout, buyTimeLayout;

    private TextView deleteButton, saveButton;

    KeyWordFirstPopup provincePopup;
    KeyWordPopup platePopup;

    private String seriesId;
    private String seriesName;
    private String modelId;
    private String modelName;

    private Calendar calendar;
    Dialog datePickerDialog;
    private View datePickerView;
    WheelDatePicker datePicker;
    private View imageDialogView;
    Dialog imageDialog;


    /**
     * Separate from App.currentUser.memberCar; resetForm only looks at its size, deleting the
     * unconfirmed cars once it holds three or more entries.
     */
    List<MemberCar> memberCars = new ArrayList<MemberCar>();
    Handler handler = new RegistConfirmCarHandler(this);
    /**
     * Position in App.currentUser.memberCar of the car in the form; save and delete index that
     * list with it, so it must be below the list size when they run.
     */
    public int carIndex = 0;

    /**
     * Kept in a field so fillForm can detach and reattach this same instance around its own
     * setText.
     */
    TextWatcher mileageWatcher = new RegistConfirmCarMileageWatcher(this);

    /**
     * While true, submitCar returns at once without validating or sending anything.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        NetUtils.logPoint("184-81");
        setContentView(R.layout.confirmcar_activity);
        initTitleBar();

        // 添加车辆 编辑车辆 提交
        submitButton = (BottomButton) findViewById(R.id.next);
        submitButton.setOnClickListener(this);

        // 行驶里程
        mileageEdit = (EditText) findViewById(R.id.form_mileage);
        engineNoEdit = (EditText) findViewById(R.id.form_engine_no);
        chassisNoEdit = (EditText) findViewById(R.id.form_chassis_no);

        seriesText = (TextView) findViewById(R.id.com_series);
        modelText = (TextView) findViewById(R.id.com_model);
        buyTimeText = (TextView) findViewById(R.id.com_buytime);

        plateProvinceText = (TextView) findViewById(R.id.com_plate_province);
        plateNumberText = (TextView) findViewById(R.id.com_plate_number);

        engineNoLayout = (LinearLayout) findViewById(R.id.cef_engine_no_layout);
        chassisNoLayout = (LinearLayout) findViewById(R.id.cef_chassis_no_layout);

        plateLayout = (LinearLayout) findViewById(R.id.cef_plate_layout);
        buyTimeLayout = (LinearLayout) findViewById(R.id.cef_buytime_layout);

        deleteButton = (TextView) findViewById(R.id.com_delete_button);
        saveButton = (TextView) findViewById(R.id.com_save_button);

        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        buyTimeText.setOnClickListener(this);
        findViewById(R.id.com_model_group).setOnClickListener(this);
        findViewById(R.id.com_scan_button).setOnClickListener(this);
        // 省份
        provincePopup = new KeyWordFirstPopup(this, new RegistConfirmCarPickerCallback(this));

        mileageEdit.setOnFocusChangeListener(new RegistConfirmCarKmFocusListener(this));

        mileageEdit.addTextChangedListener(mileageWatcher);
        // 车牌
        platePopup = new KeyWordPopup(this, new RegistConfirmCarPlateInputCallback(this), 1);

        plateProvinceText.setOnClickListener(this);
        plateNumberText.setOnClickListener(this);
        plateNumberText.addTextChangedListener(new RegistConfirmCarPlateTextWatcher(this));

        engineNoLayout.setOnClickListener(this);
        chassisNoLayout.setOnClickListener(this);

        // 光标默认隐藏，触摸时由监听处理
        mileageEdit.setCursorVisible(false);
        mileageEdit.setOnTouchListener(new RegistConfirmCarTouchListener(this));

        // Runs last because resetForm and fillForm write into the views bound above.
        resetForm();
    }

    /**
     * 重置表单
     */
    final void resetForm() {
        mileageEdit.setText("");
        buyTimeText.setText("");
        seriesText.setText("");
        modelText.setText("");
        plateProvinceText.setText("");
        plateNumberText.setText("");
        engineNoEdit.setText("");
        chassisNoEdit.setText("");

        // Example: memberCars has three entries, carIndex is 1 and the user has three cars. The
        // ids at positions 1 and 2 are joined as "a,b," with a trailing comma and removed in one
        // deleteCars call.
        if (memberCars.size() >= 3) {  // 已有3辆及以上时，删除剩余未确认的车辆
            if (carIndex < App.currentUser.memberCar.size()) {
                StringBuffer carIds = new StringBuffer();
                for (int i = carIndex; i < App.currentUser.memberCar.size(); i++) {
                    carIds.append(App.currentUser.memberCar.get(i).getCarId());
                    carIds.append(",");
                }
                deleteCars(carIds.toString());
            } else {
                // carIndex is already past the end of the user's car list, so the list is fetched
                // again instead of filling the form.
                loadMemberCars();
            }
        } else {
            // With fewer than three entries the form shows the car at carIndex, or the list is
            // refetched when the index is past the end.
            if (carIndex < App.currentUser.memberCar.size()) {
                fillForm(App.currentUser.memberCar.get(carIndex));
            } else {
                loadMemberCars();
            }
        }
    }

    /**
     * Shows loading and asks MemberCarHelper to refresh the user's cars, with
     * RegistConfirmCarLogoutCallback handling the result.
     */
    public void loadMemberCars() {
        showLoading("");
        MemberCarHelper.refreshMemberCars(new RegistConfirmCarLogoutCallback(this));
    }

    /**
     * 用车辆信息填入表单
     */
    private void fillForm(MemberCar car) {

        // Zero or negative mileage leaves the field empty, as resetForm cleared it. The watcher is
        // removed around setText so this programmatic text, e.g. 1200 shown as "1200km", does not
        // reach it.
        if (car.getMileage() > 0) {
            mileageEdit.removeTextChangedListener(mileageWatcher);
            mileageEdit.setText(car.getMileage() + "km");
            mileageEdit.addTextChangedListener(mileageWatcher);
        }

        buyTimeText.setText(car.getBuyTimeText());
        // Series and model text are set only when the car has a category. A car whose series id
        // equals the fixed id below gets an empty series text, and its model text is left as it
        // was.
        if (!TextUtils.isEmpty(car.getCategory())) {

            if ("587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(car.getSeryId()))
                seriesText.setText("");
            else {
                seriesText.setText(car.getSery());
                if (!TextUtils.isEmpty(car.getModel())) {
                    modelText.setVisibility(View.VISIBLE);
                    modelText.setText(car.getModel());
                } else
                    modelText.setText("缺失");
            }

        }
        // The first plate character is the province and the rest has "-" turned into "·", so
        // "XA-12345" shows as "X" and "A·12345"; a one-character plate leaves the number empty.
        if (!TextUtils.isEmpty(car.getPlate())) {
            plateProvinceText.setText(car.getPlate().substring(0, 1));

            if (car.getPlate().length() > 1)
                plateNumberText.setText(car.getPlate().substring(1, car.getPlate().length()).replace("-", "·"));
        }

        engineNoEdit.setText(car.getUserEngineno());
        chassisNoEdit.setText(car.getUserChassisno());

        // These are copied from the car even when the texts above stay empty, and submitCar
        // validates seriesId and modelId rather than the visible text.
        modelName = car.getModel();
        modelId = car.getModelId();
        seriesId = car.getSeryId();
        seriesName = car.getSery();

    }

    private void initTitleBar() {
        // 固定文字
        titleView = (TextView) findViewById(R.id.common_titlebar_tv);

        backButton = (ImageView) findViewById(R.id.common_titlebar_iv);
        backButton.setOnClickListener(this);

        titleView.setText("车辆信息");
        // 固定文字样式
        findViewById(R.id.common_titlebar_layout).setBackgroundColor(getResources().getColor(R.color.screen_blue));
    }

    /**
     * 按钮点击以id分发
     */
    @Override
    public void onClickId(int id) {

        // One Intent is created up front; the scan case uses it and the model case replaces it.
        Intent intent = new Intent();
        switch (id) {
            // Save and next both submit the car at carIndex; get throws if carIndex is not below
            // the list size.
            case R.id.com_save_button:
                NetUtils.logPoint("195-2");
                submitCar(App.currentUser.memberCar.get(carIndex));
                break;
            case R.id.next: // 保存车辆属性
                submitCar(App.currentUser.memberCar.get(carIndex));
                break;
            case R.id.common_titlebar_iv:
                onBackPressed();
                break;
            case R.id.com_scan_button:
                intent.setClass(this, ScanActivity.class);
                // Request code 110; the scan result is read in onActivityResult when the result
                // code is 110.
                startActivityForResult(intent, 110);
                break;
            case R.id.com_plate_province: // 省份
                // Both plate popups are anchored to the bottom button and open at the bottom of
                // the window.
                provincePopup.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.com_plate_number: // 牌
                platePopup.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.com_model_group:  //修改车型
                NetUtils.logPoint("242-1");
                intent = new Intent(this, UpdateCarSeriesActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.com_buytime:      //修改购车日期
                NetUtils.logPoint("243-1");
                showDatePicker();
                break;
            case R.id.com_delete_button:  //删除车辆
                NetUtils.logPoint("195-1");
                deleteCar(App.currentUser.memberCar.get(carIndex));
                break;
            case R.id.cef_engine_no_layout:    //发动机号图片
                // 0 shows the engine-number sample image, 1 the chassis-number one.
                showImageDialog(0);
                break;
            case R.id.cef_chassis_no_layout: //车架号图片
                showImageDialog(1);
                break;
        }
    }

    /**
     * Empty body, so the hardware back key does nothing, and neither does the title-bar back
     * button that calls this method.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回修改车品牌车系车款
        super.onActivityResult(requestCode, resultCode, data);
        // The branches test resultCode, not requestCode. All four values are stored even when the
        // texts are not updated, so a result with a missing id blanks seriesId or modelId and
        // submitCar then asks for a model.
        if (resultCode == 10 && data != null) {

            seriesId = data.getStringExtra("categoryId");// 系
            seriesName = data.getStringExtra("categoryName");

            modelId = data.getStringExtra("modelId");

            modelName = data.getStringExtra("modelName");// 款

            if (!TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(modelId)) {
                seriesText.setText(seriesName);
                modelText.setText(modelName);
                modelText.setVisibility(View.VISIBLE);
            }

        }

        if (resultCode == 110 && data != null) {
            OCRData ocrData = (OCRData) data.getSerializableExtra("ocr");
            if (ocrData != null) {
                if (!TextUtils.isEmpty(ocrData.plate))
                    try {
                        // For "XA12345" this gives province "X" and number "A·12345".
                        plateProvinceText.setText(ocrData.plate.substring(0, 1));
                        plateNumberText.setText(ocrData.plate.substring(1, 2) + "·" + ocrData.plate.substring(2, ocrData.plate.length()).replace("-", "·"));
                    } catch (Exception e) {
                        // Reached when the plate is too short for the split above, e.g. a single
                        // "X". The province becomes "X" and the number text keeps its previous
                        // value.
                        plateProvinceText.setText(ocrData.plate.substring(0, 1));

                        if (ocrData.plate.length() > 1)
                            plateNumberText.setText(ocrData.plate.substring(1, ocrData.plate.length()).replace("-", "·"));
                    }
                // Engine and chassis numbers are replaced only when the scan returned them, so
                // typed values survive an empty result.
                if (!TextUtils.isEmpty(ocrData.userEngineno))
                    engineNoEdit.setText(ocrData.userEngineno);
                if (!TextUtils.isEmpty(ocrData.userChassisno))
                    chassisNoEdit.setText(ocrData.userChassisno);
            }
        }
    }

    /**
     * Validates in order and stops with a toast at the first failure: plate, series and model,
     * purchase date, mileage, then the engine and chassis pair. The update is sent and loading
     * shown only after every check passes.
     */
    private void submitCar(final MemberCar car) {
        if (submitting)
            return;

        // 验证车牌
        String province = plateProvinceText.getText().toString().trim();
        String number = plateNumberText.getText().toString().trim();
        final String plate = province + number;

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(number)) {
            Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Province plus number must be 8 or 9 characters, counting the "·". "X" + "A·12345" is 8
        // and passes, while the same plate without the dot is 7 and fails.
        if (plate.length() != 8 && plate.length() != 9) {
            Toast.makeText(this, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 车系
        if (TextUtils.isEmpty(seriesId) || TextUtils.isEmpty(modelId)) {
            Toast.makeText(this, "请选择爱车车款", Toast.LENGTH_SHORT).show();
            return;
        }

        // 购车日期
        final String buyTime = buyTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(buyTime)) {
            Toast.makeText(this, "请输入购车日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // 公里数
        String mileage = mileageEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mileage)) { // 里程为空 提示用户
            Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Unit suffixes are stripped case-insensitively, so "1200KM" becomes "1200" and "12k"
            // becomes "12". replaceAll removes every occurrence of the unit text, not just the
            // trailing one.
            mileage = mileage.toLowerCase();

            if (mileage.endsWith("km")) {
                mileage = mileage.replaceAll("km", "");
            } else if (mileage.endsWith("k")) {
                mileage = mileage.replaceAll("k", "");
            } else if (mileage.endsWith("m")) {
                mileage = mileage.replaceAll("m", "");
            }

            try {
                // The stripped text must parse as a positive int. "0" gets the greater-than-zero
                // message, while "abc" or a value beyond int range lands in the catch.
                if (Integer.parseInt(mileage) <= 0) {
                    Toast.makeText(this, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 发动机 车架 号联动保存校验
        String engineNo = engineNoEdit.getText().toString().trim();
        String chassisNo = chassisNoEdit.getText().toString().trim();


        boolean en = TextUtils.isEmpty(engineNo);
        boolean cs = TextUtils.isEmpty(chassisNo);
        RequestParams params = new RequestParams();
        // Engine and chassis numbers go together. Both empty sends two empty strings, exactly one
        // empty stops with that field's message, and both filled sends both.
        if (en && cs) {
            params.put("userEngineno", "");
            params.put("userChassisno", "");
        } else {
            if (en) {
                Toast.makeText(this, R.string.cef_engine_no_length, Toast.LENGTH_SHORT).show();
                return;
            } else if (cs) {
                Toast.makeText(this, R.string.cef_chassis_no_length, Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("userEngineno", engineNo);
            params.put("userChassisno", chassisNo);
        }

        // 车辆Id
        params.put("id", car.getCarId());

        // 车牌
        params.put("plate", plate.replace("·", "-"));
        // 车款
        params.put("modelId", modelId);
        // 系
        params.put("seryId", seriesId);
        // 购车日期
        params.put("buyTime", buyTime.replace("年", "-").replace("月", "-").replace("日", "-"));
        // 行驶里程
        params.put("mileage", mileage);

        // RegistConfirmCarSaveCallback receives the car being saved; loading is shown after the
        // request has started.
        MemberApi memberApi = new MemberApi(new RegistConfirmCarSaveCallback(this, car));
        memberApi.updateCarByNewApi(params);
        showLoading("");
    }

    private void deleteCar(final MemberCar car) {
        final String carId = car.getCarId();
        RequestParams params = new RequestParams();
        // An empty car id sends nothing and shows no loading.
        if (!TextUtils.isEmpty(carId)) {
            params.put("carId", carId);
            new CarServiceApi(new RegistConfirmCarNextCallback(this)).removeCar(params);
            showLoading("");
        }
    }

    /**
     * carIds is the comma-joined list built in resetForm. RegistConfirmCarFinishCallback handles
     * the reply, whereas the single delete uses RegistConfirmCarNextCallback.
     */
    private void deleteCars(String carIds) {
        RequestParams params = new RequestParams();
        params.put("carIds", carIds);
        new CarServiceApi(new RegistConfirmCarFinishCallback(this)).removeCarList(params);
        showLoading("");
    }

    /**
     * A fresh dialog and picker are built on every call and stored in the fields, replacing any
     * earlier ones.
     */
    private void showDatePicker() {
        datePickerDialog = new Dialog(this, R.style.AlertDialogStyle);
        calendar = Calendar.getInstance();
        datePickerDialog.setContentView(R.layout.dialog_wheeldatepicker);
        datePickerView = datePickerDialog.findViewById(R.id.WheelDatePicker);
        datePicker = new WheelDatePicker(datePickerView);

        // Years offered run from 1990 to the current year; these are static calls, so the limits
        // are set on WheelDatePicker itself rather than on this picker.
        WheelDatePicker.setStartYear(1990);
        WheelDatePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        datePicker.setType(2);

        RelativeLayout ok = (RelativeLayout) datePickerDialog.findViewById(R.id.cancel_id);
        RelativeLayout cancel = (RelativeLayout) datePickerDialog.findViewById(R.id.okk_id);
        ok.setOnClickListener(new RegistConfirmCarDateConfirmClick(this));
        cancel.setOnClickListener(new RegistConfirmCarDateCancelClick(this));
        Window dialogWindow = datePickerDialog.getWindow();
        // The dialog window is docked to the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        datePickerDialog.show();
    }

    private void showImageDialog(int type) {
        // A new dialog is inflated on every call. Type 0 selects the engine sample and any other
        // value the chassis sample, and tapping the image goes to
        // RegistConfirmCarDialogDismissClick.
        imageDialog = new Dialog(this, R.style.AlertDialogStyle_picture);
        imageDialogView = View.inflate(this, R.layout.dialog_car, null);
        imageDialog.setContentView(imageDialogView);
        imageDialog.show();

        ImageView img = (ImageView) imageDialog.findViewById(R.id.ocr_car_img);
        View vew = imageDialog.findViewById(R.id.resource_ico);
        vew.setBackgroundColor(getResources().getColor(R.color.ocr_dialog_bg));

        if (type == 0) {
            img.setImageResource(R.drawable.carengine_no);
        } else {
            img.setImageResource(R.drawable.carempty_no);
        }
        img.setOnClickListener(new RegistConfirmCarDialogDismissClick(this));
    }

}
