/*
 * Shows a car record handed in through the launching intent so the user can confirm or edit its
 * plate, model, purchase date and mileage, then save it to the server or remove it. initView binds
 * the views and fills them from that car. Clicks go through onClickId to dialogs, keyboard popups
 * and child activities, each built with helper classes that are given this activity. The
 * package-visible fields such as plateText, mileageText, dateWheel and the dialogs are the ones
 * those same-package helpers can reach. submitCar checks the shown texts but sends the values held
 * in car, and leaving the screen takes two back presses within three seconds.
 */
package com.landeza.car.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.EditMileageDialog;
import com.landeza.car.widget.EditMileageDialog.ClickListener;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;
import com.landeza.car.wheelview.WheelDatePicker;

import java.util.Calendar;

public class RegistCarInfoActivity extends BaseActivity {

    private RelativeLayout plateLayout;
    private TextView tipText;
    private TextView mileageLabel;
    /**
     * Shown mileage text. It seeds the mileage dialog, and submitCar validates it.
     */
    TextView mileageText;
    private Button bindButton;
    private Button saveButton;
    private RelativeLayout plateDialogRoot;
    private LinearLayout seriesContainer;
    TextView provinceText;
    TextView plateNumberText;
    private View plateDialogView;
    KeyWordPopup keyWordPopup;
    private ImageView anchorView;
    KeyWordFirstPopup keyWordFirstPopup;
    Dialog plateDialog;
    Dialog dateDialog;
    Dialog mileageDialog;
    private Calendar calendar;
    private View dateView;
    WheelDatePicker dateWheel;
    /**
     * Comes from the "car" Serializable extra. Every method below dereferences it without a null
     * check, so the launching intent must supply it.
     */
    MemberCar car;
    Handler handler = new RegistCarInfoHandler(this);
    private ImageView brandLogo;
    private TextView seriesText;
    private RelativeLayout plateRowLayout;
    private TextView plateLabel;
    TextView plateText;
    private RelativeLayout modelLayout;
    private TextView modelLabel;
    private TextView modelText;
    private RelativeLayout buyTimeLayout;
    private TextView buyTimeLabel;
    TextView buyTimeText;

    /**
     * Built once and reused by every EditMileageDialog this screen opens.
     */
    private ClickListener mileageClickListener = new RegistCarInfoMileageDialogListener(this);
    /**
     * Time of the first back press, or 0 when no first press is pending.
     */
    private long lastBackPressTime=0L;

    @Override
    protected void initView() {
        // The order matters: fillCarInfo reads car, set by initCarData, and the views bound by
        // bindViews, so both must run first.
        setContentView(R.layout.activity_regist_info_car);
        NetUtils.logPoint("184-77");
        initTitleBar();
        bindViews();
        initCarData();
        fillCarInfo();
    }

    private void bindViews() {
        brandLogo = (ImageView) findViewById(R.id.car_brand_regist_image);
        seriesText = (TextView) findViewById(R.id.car_series_regist_text);
        plateRowLayout = (RelativeLayout) findViewById(R.id.plate_row);
        plateLabel = (TextView) findViewById(R.id.car_plate_label);
        plateText = (TextView) findViewById(R.id.car_plate_text);
        modelLayout = (RelativeLayout) findViewById(R.id.model_layout);
        modelLabel = (TextView) findViewById(R.id.car_model_label);
        modelText = (TextView) findViewById(R.id.car_model_text);
        buyTimeLayout = (RelativeLayout) findViewById(R.id.buy_time_layout);
        buyTimeLabel = (TextView) findViewById(R.id.car_buy_time_label);
        buyTimeText = (TextView) findViewById(R.id.add_car_buy_time);
        plateLayout = (RelativeLayout) findViewById(R.id.mileage_layout);
        mileageLabel = (TextView) findViewById(R.id.car_mileage_label);
        mileageText = (TextView) findViewById(R.id.car_mileage_text);
        bindButton = (Button) findViewById(R.id.registry_car_casel);
        saveButton = (Button) findViewById(R.id.registry_save_car);
        tipText = (TextView) findViewById(R.id.car_tip_text);
        seriesContainer = (LinearLayout) findViewById(R.id.series_layout);
    }

    private void initTitleBar() {
        findViewById(R.id.title_back).setVisibility(View.GONE);
        findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.trans_color));
        ((TextView) findViewById(R.id.title_text)).setText("确认车辆信息");
    }

    @Override
    public void onClickId(int resId) {
        // Only the six views registered in fillCarInfo call back here. Other ids fall through to
        // the default case and do nothing.
        switch (resId) {
            case R.id.buy_time_layout:             //点击车辆日期
                showDatePicker();
                break;
            case R.id.model_layout:                 //点击车辆类型
                chooseCarModel();
                break;
            case R.id.plate_row:                   //点击车牌号
                showPlateDialog();
                break;
            case R.id.mileage_layout:                   //点击当前里程
                showMileageDialog();
                break;
            case R.id.registry_car_casel:         //点击取消
                NetUtils.logPoint("195-1");
                unbindCar();
                break;
            case R.id.registry_save_car:          //保存新车信息
                NetUtils.logPoint("195-2");
                submitCar();
                break;
            default:
                break;
        }
    }

    private void unbindCar() {
        RequestParams params = new RequestParams();
        // Without a car id, no remove request is sent and no loading dialog appears.
        if (!TextUtils.isEmpty(car.getId())) {
            params.put("carId", car.getId());
            CarServiceApi api = new CarServiceApi(new RegistCarInfoPlateCallback(this));
            api.removeCar(params);
            showLoadingDialog("");
        }
    }

    private void showMileageDialog() {
        // A new dialog is built on each tap. It starts from the current mileage text, with 0 given
        // as the fallback value.
        mileageDialog = new EditMileageDialog(mContext, R.style.myDialogTheme, CommonUtils.toIntOrDefault(mileageText.getText().toString(), 0), mileageClickListener);
        mileageDialog.setCanceledOnTouchOutside(false);
        mileageDialog.show();
    }

    private void initCarData() {
        mContext = this;
        // The empty MemberCar is replaced straight away by the intent extra.
        car = new MemberCar();
        car = (MemberCar) getIntent().getSerializableExtra("car");
    }

    private void fillCarInfo() {
        plateRowLayout.setOnClickListener(this);
        plateLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        buyTimeLayout.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        plateText.setText(car.getPlateSpace());
        modelText.setText(car.getModel());
        buyTimeText.setText(car.getBuyTimeText());
        // A mileage of 0 leaves the field blank, so submitCar's empty-text check prompts the user
        // for it.
        if (car.getMileage() != 0) {
            mileageText.setText("" + car.getMileage());
        }

        // When isZhunCheZhu is true, the series row is hidden and a fixed tip is shown. Otherwise
        // the tip names the series with coloured spans.
        if (car.isZhunCheZhu()) {
            seriesContainer.setVisibility(View.GONE);
            tipText.setText("您有一辆车在示例平台的合作商户体系内，请确认您的车辆信息:");
        } else {
            seriesContainer.setVisibility(View.VISIBLE);
            showSeriesHint(car.getSery());
        }

        ImageLoaderHelper.displayCarImage(car.getBrandLogo(), brandLogo);
        seriesText.setText(car.getSery());

        // A plate prefix is only looked up when the car has no plate. The cached mProvince and
        // mCity are used when both are set; otherwise a location request is made first.
        if (TextUtils.isEmpty(car.getPlate())) {
            if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
                requestLocation(new RegistCarInfoRegionCallback(this));
            } else {
                loadPlateCity(mProvince, mCity);
            }
        }
    }

    private void showSeriesHint(String series) {
        if (!TextUtils.isEmpty(series)) {
            // The fixed prefix is 8 characters: seven Chinese characters plus a space. The span
            // offsets below are based on that length.
            SpannableStringBuilder spsb = new SpannableStringBuilder("您有一辆车系为 ")
                    .append(series)
                    .append(" 的爱车在示例平台的合作商户体系内，请确认您的车辆信息:");
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.key_word_blue));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.regist_car));
            // With a series of length 2, the first span covers 0 to 7 (leaving the space
            // uncoloured), the series is blue from 8 to 10, and the rest runs from 10 to the end.
            spsb.setSpan(fcs2, 0, "您有一辆车系为 ".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spsb.setSpan(fcs1, "您有一辆车系为 ".length(), "您有一辆车系为 ".length() + series.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spsb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.regist_car)), "您有一辆车系为 ".length() + series.length(), spsb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tipText.setText(spsb);
        }
    }

    private void showPlateDialog() {
        // Each tap inflates a new plate dialog. anchorView, provinceText and plateNumberText are
        // re-read from it, so the popups below always attach to the latest dialog.
        plateDialog = new Dialog(this, R.style.plate_dialog);
        calendar = Calendar.getInstance();
        plateDialogView = View.inflate(this, R.layout.plate_select_dialog, null);
        plateDialog.setContentView(plateDialogView);
        plateDialog.show();

        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽
        WindowManager.LayoutParams params = plateDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Widens the dialog to the full display width. This is done after show() so that the
        // window's attributes are available.
        params.width = display.getWidth(); // 宽度设置为全屏
        plateDialog.getWindow().setAttributes(params); //设置生效


        plateDialogRoot = (RelativeLayout) plateDialog.findViewById(R.id.key_word_dialog_start);
        RelativeLayout dialogCloseLayout = (RelativeLayout) plateDialog.findViewById(R.id.bottom_layout);
        anchorView = (ImageView) plateDialog.findViewById(R.id.title_back_ico);
        provinceText = (TextView) plateDialog.findViewById(R.id.plate_province);
        plateNumberText = (TextView) plateDialog.findViewById(R.id.plate_number);

        String plate = plateText.getText().toString();
        if (!TextUtils.isEmpty(plate)) {
            // The shown plate is split at its space. For "京A 12345", the province box gets "京" and
            // the number box gets "A12345". A lone "京A" puts "A" in the number box.
            String[] spString = plate.split(" ");
            if (!TextUtils.isEmpty(spString[0]) && !TextUtils.isEmpty(spString[0]) && spString[0].length() > 1)
                provinceText.setText(spString[0].substring(0, 1));
            if (spString.length > 1) {
                if (!TextUtils.isEmpty(spString[1]) && spString[0].length() == 2)
                    plateNumberText.setText(spString[0].substring(1, 2) + spString[1]);
            } else if (spString.length == 1) {
                if (spString[0].length() == 2)
                    plateNumberText.setText(spString[0].substring(1, 2));
            }
        } else if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
            requestLocation(new RegistCarInfoCityCallback(this));
        } else {
            loadPlateCity(mProvince, mCity);
        }

        // Tapping the province opens the province popup and tapping the number opens the character
        // popup. The root and bottom layouts act as confirm and close.
        provinceText.setOnClickListener(new RegistCarInfoNextClick(this));
        plateNumberText.setOnClickListener(new RegistCarInfoDialogClick(this));
        plateDialogRoot.setOnClickListener(new RegistCarInfoPlateConfirmClick(this));
        dialogCloseLayout.setOnClickListener(new RegistCarInfoSkipClick(this));
    }

    /**
     * Relies on anchorView, which is set in showPlateDialog, so it can only be used while a plate
     * dialog has been built.
     */
    final void showKeyWordFirstPopup() {
        keyWordFirstPopup = new KeyWordFirstPopup(this, new RegistCarInfoProvinceListener(this));
        keyWordFirstPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The province has its last character dropped when it contains 省. For example, "广东省" becomes
     * "广东", while "北京" is sent unchanged.
     */
    void loadPlateCity(String province, String city) {
        String provinceName;
        if (province.contains("省"))
            provinceName = province.substring(0, province.length() - 1);
        else
            provinceName = province;
        MemberApi api = new MemberApi(new RegistCarInfoJsonCallback(this));
        RequestParams params = new RequestParams();
        params.put("province", provinceName);
        params.put("city", city);
        api.getPlateNo(params);
    }


    /**
     * The popup is given the number input listener and num, and is anchored like the province
     * popup.
     */
    public void showKeyWordPopup(int num) {
        keyWordPopup = new KeyWordPopup(this, new RegistCarInfoNumberInputListener(this), num);
        keyWordPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void showDatePicker() {
        dateDialog = new Dialog(this, R.style.dialog_common);
        calendar = Calendar.getInstance();
        dateDialog.setContentView(R.layout.buy_date_picker_dialog);
        dateDialog.show();

        dateView = dateDialog.findViewById(R.id.date_pick_wheel);
        dateWheel = new WheelDatePicker(dateView);
        // Purchase years run from 1990 up to the current year.
        dateWheel.setStartYear(1990);
        dateWheel.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        dateWheel.setPickerMode(2);
        RelativeLayout dialogConfirmLayout = (RelativeLayout) dateDialog.findViewById(R.id.key_word_dialog_start);
        RelativeLayout dialogCloseLayout = (RelativeLayout) dateDialog.findViewById(R.id.bottom_layout);
        // The confirm layout gets the buy-time listener, while the bottom layout only gets the
        // dismiss listener.
        dialogConfirmLayout.setOnClickListener(new RegistCarInfoBuyTimeClickListener(this));
        dialogCloseLayout.setOnClickListener(new RegistCarInfoDismissClickListener(this));
    }


    /**
     * 选择车辆型号
     */
    private void chooseCarModel() {
        // The two branches open different pickers with request codes 1 and 0. onActivityResult
        // tells them apart by result code, not request code.
        if (car.isZhunCheZhu()) {
            Intent intent = new Intent(this, CarBandRActivity.class);
            // Opens the picker with no series extras, unlike the other branch.
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, RegistSelectCarModelActivity.class);
            // Passes the current series name and id so the picker can list models within that
            // series.
            intent.putExtra("car.category.name", car.getSery());
            intent.putExtra("car.category.id", car.getSeryId());
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 选择车型返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored, for example when the picker closes without returning data.
        if (data != null) {
            // Result 1 replaces only the model, while result 10 replaces series and model
            // together. Any other code leaves car unchanged, and the series text on screen is not
            // refreshed in either case.
            switch (resultCode) {
                //填写目的选择车型返回的信息
                case 1:
                    car.setModel(data.getStringExtra("car.model.name"));
                    car.setModelId(data.getStringExtra("car.model.id"));
                    modelText.setText(car.getModel());
                    break;
                case 10:
                    car.setSery(data.getStringExtra("car.category.name"));
                    car.setSeryId(data.getStringExtra("car.category.id"));
                    car.setModel(data.getStringExtra("car.model.name"));
                    car.setModelId(data.getStringExtra("car.model.id"));
                    modelText.setText(car.getModel());
                    break;
            }
        }
    }

    private void submitCar() {
        // The checks run in order and only the first failure is toasted. The plate text must be 8
        // or 9 characters long, space included; "京A 12345" has 8.
        if (TextUtils.isEmpty(plateText.getText().toString())) {
            Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
        } else if (plateText.getText().toString().length() != 9 && plateText.getText().toString().length() != 8) {
            Toast.makeText(mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(modelText.getText().toString())) {
            Toast.makeText(mContext, "请选择爱车车型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(buyTimeText.getText().toString())) {
            Toast.makeText(mContext, "请输入购车日期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mileageText.getText().toString())) {
            Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
        } else if (CommonUtils.toIntOrDefault(mileageText.getText().toString(), 1) == 0) {
            Toast.makeText(mContext, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            // Every value sent comes from car, not from the text fields checked above, so any
            // edits must already have been written into car.
            params.put("id", car.getId());
            params.put("plate", car.getPlate());

            params.put("modelId", car.getModelId());
            params.put("seryId", car.getSeryId());
            params.put("buyTime", car.getBuyTime());
            params.put("mileage", "" + car.getMileage());
            CarServiceApi api = new CarServiceApi(new RegistCarInfoCarCallback(this));
            api.updateCar(params);
            // The loading dialog is shown after the request is dispatched.
            showLoadingDialog("");
        }
    }

    @Override
    public void onBackPressed() {
        NetUtils.logPoint("195-3");
        // The first press records the time and shows a warning instead of leaving.
        if(lastBackPressTime == 0) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this,"再按一次返回键放弃新增车辆",Toast.LENGTH_SHORT).show();
        } else {
            // A second press within 3000 ms finishes this screen and opens MainActivity. A later
            // press only resets the timer, so the press after that warns again.
            if(System.currentTimeMillis()-lastBackPressTime < 3000) {
                finish();
                startActivity(new Intent(this, MainActivity.class));
            } else {
                lastBackPressTime=0;
            }
        }
    }
}
