/*
 * Lets the user enter a plate as a province prefix plus 6 or 7 characters, each picked through its
 * own on-screen keyboard popup, and choose a series and model from CarBandRActivity. It then sends
 * the plate and series to CarServiceApi.verifyPlateSeries with a PlateVerifyCallback. On start it
 * loads region data, either from the inherited mProvince and mCity or after requestLocation, and
 * registers plateReceiver for the "com.landeza.car.NewAddCarPlateActivity" action.
 * NewAddCarCompleteActivity broadcasts that same action after it saves a car. Leaving or skipping
 * after a model is chosen asks for confirmation first.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.CarBandRActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

public class NewAddCarPlateActivity extends BaseActivity {

    TextView provinceText;
    TextView plateNumberText;
    private TextView carModelText;

    private Button submitButton;

    KeyWordFirstPopup provincePopup;
    private KeyWordPopup keywordPopup;

    Dialog discardDialog;

    Dialog backDialog;

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
     */
    BroadcastReceiver plateReceiver = new FinishReceiver(this);

    Handler uiHandler = new PlateHandler(this);
    int afterCreateMode = 0;

    String target;
    private String emptyText = "";
    /**
     * These four selection fields start empty and are overwritten by the CarBandRActivity result;
     * submit requires categoryName and modelName to be non-empty.
     */
    String seriesId = "";
    String modelId = "";
    String categoryName = "";
    String modelName = "";

    /**
     * Set once a verify request is sent, so repeated taps send only one request; nothing in this
     * class clears it.
     */
    boolean submitted = false;

    MasterCoupon masterCoupon;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_car_plate);
        NetUtils.logPoint("184-78");
        bindViews();
        setUpTitleBar();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        provinceText.setOnClickListener(this);
        plateNumberText.setOnClickListener(this);
        carModelText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        mContext = this;
        Intent intent = this.getIntent();
        target = intent.getStringExtra("to");
        afterCreateMode = intent.getIntExtra("afterCreate", 0);
        masterCoupon = (MasterCoupon) intent.getSerializableExtra("masterCoupon");

        // mProvince and mCity come from BaseActivity; if either is empty, a location request is
        // made and ProvinceCityCallback receives the result.
        if ((!TextUtils.isEmpty(mProvince)) && (!TextUtils.isEmpty(mCity))) {
            loadRegionInfo(mProvince, mCity);
        } else {
            requestLocation(new ProvinceCityCallback(
                    NewAddCarPlateActivity.this));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.NewAddCarPlateActivity");
        registerReceiver(plateReceiver, filter);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.province_text:
                // Dismisses any popup still showing before a new one replaces it.
                if (null != provincePopup) {
                    provincePopup.dismiss();
                }
                showProvincePopup();
                break;
            case R.id.plate_number_text:
                if (null != keywordPopup) {
                    keywordPopup.dismiss();
                }
                showKeywordPopup(1);
                break;
            case R.id.car_model:
                // Request code 1; onActivityResult does not check it.
                startActivityForResult(new Intent(
                        mContext, CarBandRActivity.class), 1);
                break;
            case R.id.button_submit:
                NetUtils.logPoint("197-2");
                String province = provinceText.getText().toString();
                String plateNumber = plateNumberText.getText().toString();
                if (TextUtils.isEmpty(province)
                        || TextUtils.isEmpty(plateNumber)) {
                    Toast.makeText(mContext,
                            "请输入正确车牌号",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The plate body must be 6 or 7 characters long; the province prefix is held in a
                // separate field.
                if (!(plateNumber.length() == 6 || plateNumber
                        .length() == 7)) {
                    Toast.makeText(mContext,
                            "请输入正确车牌号",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(categoryName)
                        || TextUtils.isEmpty(modelName)) {
                    Toast.makeText(mContext, "请选择您的爱车车型",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Inserts a hyphen after the first plate character, so province "京" with plate
                // "A12345" gives "京A-12345".
                String carNo = province + plateNumber.substring(0, 1) + "-"
                        + plateNumber.substring(1, plateNumber.length());
                submitPlate(carNo);
                break;
            case R.id.skip_button:
                // With no model chosen there is nothing to lose, so the screen goes to
                // MainActivity at once; otherwise a confirmation dialog with NavigateHomeCallback
                // decides.
                if ((TextUtils.isEmpty(carModelText.getText().toString()))) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    discardDialog = DialogFactory
                            .createConfirmDialog("放弃新增车辆?",
                                    this, new NavigateHomeCallback(
                                    NewAddCarPlateActivity.this));
                    discardDialog.show();
                }
                break;
        }

    }

    private void submitPlate(String plate) {
        if (!submitted) {
            RequestParams params = new RequestParams();
            params.put("plate", plate);
            params.put("seryId", seriesId);
            CarServiceApi api = new CarServiceApi(
                    new PlateVerifyCallback(
                            NewAddCarPlateActivity.this, plate));
            api.verifyPlateSeries(params);
            submitted = true;
        }
    }

    private void setUpTitleBar() {
        this.findViewById(R.id.back_button).setOnClickListener(this);
        this.findViewById(R.id.skip_button).setOnClickListener(this);
        this.findViewById(R.id.title_bar).setBackgroundColor(
                getResources().getColor(R.color.bb_title_light));
        TextView title = (TextView) this.findViewById(R.id.app_title);
        title.setText("添加车辆");
    }

    private void bindViews() {
        provinceText = (TextView) this.findViewById(R.id.province_text);
        plateNumberText = (TextView) this
                .findViewById(R.id.plate_number_text);
        carModelText = (TextView) this.findViewById(R.id.car_model);
        submitButton = (Button) this.findViewById(R.id.button_submit);
    }

    void loadRegionInfo(String province, String city) {
        // Removes the last character whenever the name contains "省", so "广东省" becomes "广东"; the
        // city is sent unchanged.
        if (province.contains("省")) {
            province = province
                    .substring(0, province.length() - 1);
        }
        MemberApi api = new MemberApi(
                new PlateNoQueryCallback(
                        NewAddCarPlateActivity.this));
        RequestParams params = new RequestParams();
        params.put("province", province);
        params.put("city", city);
        api.getPlateNo(params);
    }

    private void showProvincePopup() {
        provincePopup = new KeyWordFirstPopup(
                this, new PlateInputCallback(this));
        // Both keyboard popups anchor to the submit button at the bottom of the window.
        provincePopup.showAtLocation(submitButton, Gravity.BOTTOM,
                0, 0);
    }

    public void showKeywordPopup(int mode) {
        keywordPopup = new KeyWordPopup(this, new PlateNumberKeyboardCallback(this), mode
        );
        keywordPopup.showAtLocation(submitButton, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result data replaces the four selection fields, whatever the request or
        // result code. The label shows the category in black followed by "  (model)" in deep gray;
        // for a 4-character category, the black span covers 0 to 4 and the gray span runs from 4
        // to the end.
        if (null != data) {
            seriesId = data.getStringExtra("car.category.id");
            modelId = data.getStringExtra("car.model.id");
            categoryName = data.getStringExtra("car.category.name");
            modelName = data.getStringExtra("car.model.name");
            SpannableStringBuilder text = new SpannableStringBuilder(
                    categoryName);
            text.append("  (");
            text.append(modelName);
            text.append(")");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.bb_text_black));
            ForegroundColorSpan caluse = new ForegroundColorSpan(
                    getResources().getColor(R.color.bb_text_deep_gray));
            text.setSpan(foregroundColorSpan, 0, categoryName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(caluse, categoryName.length(), text.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            carModelText.setText(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(plateReceiver);
    }

    @Override
    public void onBackPressed() {
        // Goes back without asking when no model is chosen or the plate field holds exactly one
        // character; otherwise a confirmation dialog with PlateDialogCallback is shown.
        if (TextUtils.isEmpty(carModelText.getText().toString())
                || plateNumberText.getText().length() == 1) {
            NetUtils.logPoint("197-1");
            super.onBackPressed();
        } else {
            backDialog = DialogFactory
                    .createStyle2DefaultDialog(this, "放弃新增车辆？",
                            new PlateDialogCallback(
                                    NewAddCarPlateActivity.this));
            backDialog.show();
        }
    }

}
