/*
 * Shows one member car's details and lets the user change its mileage, purchase date and plate
 * number, mark it as default or remove it. initView builds the views and title, then initData
 * takes the car from the intent extras, or requests the member's car list when no car was passed.
 * Each edit opens a dialog stored in the shared dialog field, so a new dialog replaces the
 * reference to the previous one. The listener and callback classes created here receive this
 * activity, and the package-visible methods such as savePlate, updateCarInfo, updateMileage and
 * onSaveSuccess act on the car field. carReceiver listens for com.landeza.car.MyCarDetail from
 * initData until onDestroy.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;
import com.landeza.car.wheelview.WheelDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCarDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * The car being shown; most actions call car.getCarId() and assume car is non-null.
     */
    MemberCar car;
    Handler handler = new MyCarDetailHandler(this);
    Handler saveHandler = new PlateMessageHandler(this);
    List<MemberCar> cars = new ArrayList<MemberCar>();
    LinearLayout deleteLayout;
    BroadcastReceiver carReceiver = new CarInfoReceiver(this);
    TextView plateText, mileageText, categoryText, buyTimeText, defaultText,
            modelText;
    String memberCarId;
    private TextView inputTitleText;
    EditText mileageEdit;
    private RelativeLayout cancelLayout, okLayout;
    private Calendar calendar;
    private View inputView, dialogView, wheelContainer;
    /**
     * Read by savePlate; this class does not assign it itself, just as with category and model
     * below, which onSaveSuccess reads.
     */
    String plateValue;
    String provinceName, cityName;
    String category, model;
    /**
     * Anchor for both keyboard popups; only showPlateDialog sets it, so the popups need that
     * dialog to have been opened first.
     */
    private ImageView anchorView;
    TextView letterText, provinceText;
    RelativeLayout provinceLayout;
    Dialog dialog;
    KeyWordPopup keyWordPopup;
    KeyWordFirstPopup firstPopup;
    WheelDatePicker wheelView;
    String plateNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super; the views are built in initView.
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        findViewById(R.id.btn_default).setOnClickListener(this);
        findViewById(R.id.btn_update_milage).setOnClickListener(this);
        findViewById(R.id.btn_plate).setOnClickListener(this);
        findViewById(R.id.btn_buy_time).setOnClickListener(this);
        deleteLayout = (LinearLayout) findViewById(R.id.btnBottom);
        deleteLayout.setOnClickListener(this);
        plateText = (TextView) findViewById(R.id.text_plate);
        mileageText = (TextView) findViewById(R.id.text_mileage);
        categoryText = (TextView) findViewById(R.id.text_car_category);
        buyTimeText = (TextView) findViewById(R.id.text_purchase);
        defaultText = (TextView) findViewById(R.id.text_default);
        modelText = (TextView) findViewById(R.id.text_car_model);
    }

    private void initTitle() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        // 修改导航栏颜色
        findViewById(R.id.rlHead).setBackgroundColor(
                getResources().getColor(R.color.nav_bg));
        TextView titleText = (TextView) findViewById(R.id.titleName);
        titleText.setText("我的车辆");
    }

    private void initData() {
        NetUtils.logPoint("184-12");
        // mContext is set here and used by the toasts and by notifyRefresh.
        mContext = this;
        // Expects extras holding memberCar as a serializable and memberCarId as a string.
        Bundle bundle = getIntent().getExtras();
        car = (MemberCar) bundle.getSerializable("memberCar");
        memberCarId = bundle.getString("memberCarId");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.MyCarDetail");
        registerReceiver(carReceiver, filter);
        // With no car in the extras the car list is requested; otherwise the given car is shown at
        // once.
        if (car == null) {
            requestCarInfo();
        } else {
            fillCarInfo();
        }
    }

    /**
     * 填充车辆信息
     */
    final void fillCarInfo() {
        if (!TextUtils.isEmpty(car.getPlate())) {
            plateText.setText(car.getPlate());
        }
        // Mileage is always written with a km suffix, so 12000 becomes "12000km".
        mileageText.setText(car.getMileage() + "km");
        if (!TextUtils.isEmpty(car.getSery())) {
            categoryText.setText(car.getSery());
        }
        if (!TextUtils.isEmpty(car.getBuyTime())) {
            buyTimeText.setText(DateUtils.formatDayOf(car.getBuyTime()));
        }
        // isDefault equal to 1 marks the default car in the light title color; any other value
        // shows the prompt in light blue.
        if (car.getIsDefault() == 1) {
            defaultText.setText("已设为默认车辆");
            defaultText.setTextColor(getResources().getColor(
                    R.color.title_color_light));
        } else {
            defaultText.setText("设为默认车辆");
            defaultText.setTextColor(getResources().getColor(
                    R.color.txt_light_blue));
        }
        if (!TextUtils.isEmpty(car.getModel())) {
            modelText.setText(car.getModel());
        }
    }

    /**
     * 获取用户车辆列表
     */
    private void requestCarInfo() {
        QuestionApi productApi = new QuestionApi(new CarListLoadCallback(this));
        // Same guard as MyCarActivity.requestCarList: without a current user memberId, no request
        // and no loading dialog.
        if (App.currentUser != null && App.currentUser.memberId != null) {
            RequestParams params = new RequestParams();
            params.put("memberId", App.currentUser.memberId);
            productApi.listCars(params);
            showLoadingDialog("请稍候");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_car_detail);
        initViews();
        initTitle();
        initData();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btnBack:
                NetUtils.logPoint("126-1");
                onBackPressed();
                break;
            // btn_default runs the lookup in deleteCar and btn_plate the one in setDefaultCar;
            // both query the car by id and differ only in their callback.
            case R.id.btn_default:
                NetUtils.logPoint("126-2");
                deleteCar();
                break;
            case R.id.btn_plate:
                NetUtils.logPoint("126-3");
                setDefaultCar();
                break;
            case R.id.btn_buy_time:
                NetUtils.logPoint("126-4");
                showDateDialog();
                break;
            case R.id.btn_update_milage:
                NetUtils.logPoint("126-5");
                // showInputDialog assigns mileageEdit, so it must run before setInputType; the
                // current mileage is prefilled as text.
                showInputDialog("当前行驶里程", car.getMileage() + "", "");
                mileageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Sends only this car's id to replaceDefaultCar, and SimpleResultCallback handles the
            // reply.
            case R.id.btnBottom: {
                NetUtils.logPoint("126-6");
                MemberApi memberApi = new MemberApi(new SimpleResultCallback(this));
                RequestParams params = new RequestParams();
                params.put("car.id", car.getCarId());
                memberApi.replaceDefaultCar(params);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 查询车辆信息
     */
    private void deleteCar() {
        // A car with an empty id stops here before any dialog; when car is null the lookup is
        // still sent, but without car.id.
        if (car != null) {
            NetUtils.logPoint("50-4");
            if (TextUtils.isEmpty(car.getCarId())) {
                return;
            }
        }
        // The loading dialog opens before the findCarById request, and CarBindCheckCallback
        // handles the result.
        showLoadingDialog("请稍候");
        MemberApi memberApi = new MemberApi(new CarBindCheckCallback(this));
        RequestParams params = new RequestParams();
        if (car != null) {
            params.put("car.id", car.getCarId());
        }
        memberApi.findCarById(params);
    }

    /**
     * 查询车辆信息
     */
    private void setDefaultCar() {
        if (car != null) {
            NetUtils.logPoint("50-4");
            if (TextUtils.isEmpty(car.getCarId())) {
                return;
            }
        }
        showLoadingDialog("请稍候");
        // Same lookup as deleteCar, but the reply goes to CarEditCheckCallback.
        MemberApi memberApi = new MemberApi(new CarEditCheckCallback(this));
        RequestParams params = new RequestParams();
        if (car != null) {
            params.put("car.id", car.getCarId());
        }
        memberApi.findCarById(params);
    }

    private void showDateDialog() {
        dialog = new Dialog(this, R.style.customdialog2);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.dialog_layout_wheel_date);
        dialog.show();
        wheelContainer = dialog.findViewById(R.id.wheel_date_picker);
        wheelView = new WheelDatePicker(wheelContainer);
        // Selectable years run from 1990 to the current year.
        wheelView.setStartYear(1990);
        wheelView.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        wheelView.setPickerMode(2);
        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.ok);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel);
        ok.setOnClickListener(new BuyTimeConfirmListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Puts car.id and the purchase date into the request, each only when non-empty, and hands date
     * to BuyTimeUpdateCallback; the loading dialog opens after the request is sent.
     */
    final void updateCarInfo(String value, String date, String type) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(car.getCarId())) {
            params.put("car.id", car.getCarId());
        }
        if (!TextUtils.isEmpty(date)) {
            params.put("car.purchase", date);
        }
        BuyTimeUpdateCallback callback = new BuyTimeUpdateCallback(this, date);
        MemberApi memberApi = new MemberApi(callback);
        memberApi.updateCarSettings(params);
        showLoadingDialog("请稍后");
    }

    final void notifyRefresh() {
        // Delegates to CommonUtils.sendRefreshBroadcasts, using the mContext set in initData.
        CommonUtils.sendRefreshBroadcasts(mContext);
    }

    @SuppressWarnings("deprecation")
    final void showPlateDialog() {
        // Replaces any earlier dialog reference, and calendar is reset as well.
        dialog = new Dialog(this, R.style.customdialog);
        calendar = Calendar.getInstance();
        dialogView = View.inflate(this, R.layout.dialog_layout_plate, null);
        dialog.setContentView(dialogView);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);
        // The ok area of this layout is kept as provinceLayout and gets the plate submit listener.
        provinceLayout = (RelativeLayout) dialog.findViewById(R.id.ok);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel);
        anchorView = (ImageView) dialog.findViewById(R.id.plate_image);
        provinceText = (TextView) dialog.findViewById(R.id.province);
        letterText = (TextView) dialog.findViewById(R.id.province_number);
        // Splits the shown plate at "-": for "PA-12345", split[0] is "PA", so provinceText gets
        // "P" and letterText gets "A12345". A first part of length 1 sets neither view, one longer
        // than 2 sets only the province, and a plate without "-" sets nothing.
        String plate = plateText.getText().toString();
        if (!TextUtils.isEmpty(plate)) {
            String[] split = plate.split("-");
            if (split.length > 1) {
                if (!TextUtils.isEmpty(split[0])
                        && !TextUtils.isEmpty(split[0])) {
                    if (split[0].length() > 1) {
                        String pn = split[0].substring(0, 1);
                        provinceText.setText(pn);
                    }
                }
                if (!TextUtils.isEmpty(split[1])) {
                    if (split[0].length() == 2) {
                        String pn = split[0].substring(1, 2);
                        letterText.setText(pn + split[1]);
                    }
                }
            }
        } else {
            // 请求默认车牌号
            if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                // With no plate yet, a known province and city fetch a default plate through
                // updateCity; otherwise the location is requested first and AreaSelectCallback
                // handles the result.
                updateCity(mProvince, mCity);
            } else {
                requestLocation(new AreaSelectCallback(this));
            }
        }
        provinceText.setOnClickListener(new CarDetailSaveClickListener(this));
        letterText.setOnClickListener(new PlateDialogClickListener(this));
        provinceLayout.setOnClickListener(new PlateSubmitClickListener(this));
        cancel.setOnClickListener(new DialogCloseClickListener(this));
    }

    /**
     * Needs anchorView from showPlateDialog.
     */
    final void showFirstPopup() {
        firstPopup = new KeyWordFirstPopup(this, new ProvinceSelectListener(
                this));
        firstPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 保存车牌号
     */
    final void savePlate() {
        RequestParams params = new RequestParams();
        // plateValue must already hold the new plate; the dialog closes right after the request is
        // sent, before any reply arrives.
        params.put("car.plateNo", plateValue);
        params.put("car.id", car.getCarId());
        MemberApi memberApi = new MemberApi(new PlateEditCallback(this));
        memberApi.updatePlateNo(params);
        showLoadingDialog("请稍候");
        dialog.dismiss();
    }

    /**
     * keyId is passed through to KeyWordPopup, and anchorView must already be set.
     */
    @SuppressWarnings("deprecation")
    public void showKeyWordPopup(int keyId) {
        keyWordPopup = new KeyWordPopup(this, new PlateNumberKeyListener(
                this), keyId);
        keyWordPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出选择框
     */
    void showOptionDialog(String title, int type) {
        // Reuses the plate dialog layout with its plate input hidden, leaving a title and the ok
        // and cancel areas; type goes to ActionDialogClickListener.
        dialog = new Dialog(this, R.style.customdialog2);
        dialog.setContentView(R.layout.dialog_layout_plate);
        dialog.show();
        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.ok);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel);
        View input = dialog.findViewById(R.id.plate);
        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        input.setVisibility(View.GONE);
        titleText.setText(title);
        ok.setOnClickListener(new ActionDialogClickListener(this, type));
        cancel.setOnClickListener(new DismissClickListener2(this));
    }

    /**
     * 获取默认车牌号
     */
    void updateCity(String provinceName, String cityName) {
        // A province name containing 省 loses its last character, so a three-character name ending
        // in 省 becomes two characters; the city is sent unchanged, and provinceName must be
        // non-null.
        String province = provinceName;
        if (province.contains("省")) {
            province = province.substring(0, province.length() - 1);
        }
        String city = cityName;
        MemberApi memberApi = new MemberApi(new PlateNoCallback(this));
        RequestParams params = new RequestParams();
        params.put("province", province);
        params.put("city", city);
        memberApi.getPlateNo(params);
    }

    /**
     * 渲染输入界面
     */
    @SuppressWarnings("deprecation")
    void showInputDialog(String title, String message, String type) {
        // An empty message leaves mileageEdit as the layout defines it.
        inputView = View.inflate(this, R.layout.dialog_layout_input, null);
        dialog = new Dialog(this, R.style.customdialog2);
        dialog.setContentView(inputView);
        dialog.show();
        okLayout = (RelativeLayout) inputView.findViewById(R.id.input_ok);
        cancelLayout = (RelativeLayout) inputView.findViewById(R.id.input_cancel);
        mileageEdit = (EditText) inputView.findViewById(R.id.editMileage);
        inputTitleText = (TextView) inputView.findViewById(R.id.input_title);
        inputTitleText.setText(title);
        if (!TextUtils.isEmpty(message)) {
            mileageEdit.setText(message);
        }
        // MileageSubmitClickListener is bound to the input_cancel area and is the only listener
        // that receives type.
        okLayout.setOnClickListener(new CloseDialogClickListener(this));
        cancelLayout.setOnClickListener(new MileageSubmitClickListener(this,
                type));
    }

    /**
     * Sends the mileage string unchanged along with the car id, and hands the mileage to the
     * callback; no loading dialog is shown here.
     */
    final void updateMileage(String mileage) {
        MemberApi memberApi = new MemberApi(new MileageUpdateCallback(this,
                mileage));
        RequestParams params = new RequestParams();
        params.put("car.mileage", mileage);
        params.put("car.id", car.getCarId());
        memberApi.updateCarSettings(params);
    }

    /**
     * 选择框确认：打开车牌编辑框
     */
    final void onOptionConfirmed() {
        // Confirming an option dialog opens the plate editor.
        showPlateDialog();
    }

    /**
     * 车牌保存成功：收起车牌键盘
     */
    final void onPlateSaved() {
        // The keyboard popup may never have been shown, hence the null check.
        if (keyWordPopup != null) {
            keyWordPopup.dismiss();
        }
    }

    final void showSaveFailed() {
        Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies a non-empty category and model into car and their views, then broadcasts
     * com.landeza.car.MyCar, the action MyCarActivity registers for.
     */
    final void onSaveSuccess() {
        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
        // update car info
        if (!TextUtils.isEmpty(category)) {
            car.setCategory(category);
            categoryText.setText(category);
        }
        if (!TextUtils.isEmpty(model)) {
            car.setModel(model);
            modelText.setText(model);
        }
        sendBroadcast(new Intent("com.landeza.car.MyCar"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(carReceiver);
    }

}
