/*
 * Collects the purchase date and current mileage for a car and sends them to the member API,
 * either creating a new car or updating an existing one. initView sets the layout and binds the
 * views, then readIntentExtras copies the category, plate, model, target page and a numeric state
 * from the launching intent. The state field picks the behaviour: 0 creates a car, while 1 and 2
 * update the car named by the car.id extra. In state 2 the back button opens a model picker
 * instead of leaving. The bottom button validates both fields before submitCarInfo builds the
 * request for the current state.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.BrandPopWin;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.wheelview.WheelDatePicker;

import java.util.Calendar;

public class AddCarCompleteActivity extends BaseActivity {

    Dialog datePickerDialog;
    private View pickerView;
    WheelDatePicker datePicker;
    /**
     * Filled from the date text field only after the bottom button passes validation, so it holds
     * whatever that field shows at that moment.
     */
    String purchaseDate = ""; // 请求服务的购车时间
    BrandPopWin carPopup;
    private EditText mileageEdit;
    private String carId;
    private Calendar calendar;
    /**
     * Parsed from the mileage field on each submit, and set back to 0 when the parsed value is
     * below minMileage.
     */
    private int mileage = 0;
    /**
     * Lowest mileage accepted. With 1, an input of 0 is rejected and an input of 1 is sent.
     */
    private int minMileage = 1;
    private String categoryId = "";
    private String categoryName = "";
    String plateNo = "";
    String modelId = "";
    EditText purchaseDateEdit;
    String toPage;
    Context mContext;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_addcar_complete);
        NetUtils.logPoint("184-61");
        bindViews();
        initTitleBar();
        // readIntentExtras runs last because in state 1 it looks up the back button to hide it,
        // and that lookup needs the layout already set.
        readIntentExtras();
    }

    private void bindViews() {
        findViewById(R.id.rl_complete_purchase).setOnClickListener(this);
        // 购车时间文本框
        purchaseDateEdit = (EditText) findViewById(R.id.tet_complete_purchase);
        // 当前里程编辑框
        mileageEdit = (EditText) findViewById(R.id.et_complete_mileage);

        findViewById(R.id.btn_bottom_action).setOnClickListener(this);

        purchaseDateEdit.setOnClickListener(this);


    }

    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.main_top_title_bar).setBackgroundColor(getResources().getColor(R.color.main_color_gray_e5je));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("车辆信息");
    }

    private void readIntentExtras() {

        mContext = this;

        Bundle bundle = getIntent().getExtras();

        // Missing keys come back as null strings, and a missing state reads as 0, which is the
        // create-new-car path.
        categoryId = bundle.getString("car.category.id");

        categoryName = bundle.getString("car.category.name");

        plateNo = bundle.getString("car.plateNo");

        modelId = bundle.getString("car.model.id");

        toPage = bundle.getString("to");

        // State 0 creates a new car. States 1 and 2 update an existing car and are the only states
        // that read car.id.
        state = bundle.getInt("state");
        if(state ==1){
            findViewById(R.id.iv_back).setVisibility(View.GONE);
            // 车辆id
            carId = bundle.getString("car.id");
        }
        if(state == 2){
            // 车辆id
            carId = bundle.getString("car.id");
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_back:
                NetUtils.logPoint("128-1");
                // In state 2 the back button does not leave. It warns that only the model can
                // change and opens the model picker for the category passed in at start-up.
                if (state == 2) {
                    Toast.makeText(getApplicationContext(), "您的信息已与4S店绑定，只可修改车款,如果需要修改其他信息，请联系微信公众号“行路助手”申诉，谢谢。", Toast.LENGTH_SHORT).show();
                    showCarPopup(categoryId, categoryName);
                    break;
                }
                // In state 1 the back button only shows a notice and the user stays on this
                // screen. Only state 0 reaches onBackPressed.
                if (state == 1) {
                    Toast.makeText(getApplicationContext(), "您的信息已与4S店绑定，若您为此车牌号车主，请联系微信公众号“行路助手”申诉，谢谢。", Toast.LENGTH_SHORT).show();
                    break;
                }
                onBackPressed();
                break;
            case R.id.tet_complete_purchase:
                NetUtils.logPoint("50-5");
                showDatePicker();
                break;
            case R.id.btn_bottom_action:
                NetUtils.logPoint("128-2");
                // Checks run in this order: empty mileage, empty date, non-numeric mileage, then
                // mileage below minMileage. Only input that passes all four reaches submitCarInfo.
                if (TextUtils.isEmpty(mileageEdit.getText().toString())) {
                    Toast.makeText(mContext, "当前里程不可为空!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(purchaseDateEdit.getText().toString())) {
                    Toast.makeText(mContext, "购车日期不可为空!", Toast.LENGTH_SHORT).show();
                } else {
                    purchaseDate = purchaseDateEdit.getText().toString();
                    try {
                        // Input that is not a plain integer or is outside int range, such as
                        // "12.5" or "99999999999", throws here, and the click ends with a toast.
                        mileage = Integer.parseInt(mileageEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (mileage < minMileage) {
                        Toast.makeText(mContext, "当前里程不可小于最近一次维保里程!", Toast.LENGTH_SHORT).show();
                        // With minMileage at 1, entering 0 lands here, and nothing is sent.
                        mileage = 0;
                    } else {
                        submitCarInfo();
                    }
                }
                break;
        }
    }

    private void submitCarInfo() {
        // Each state sends its own parameter set and result callback. State 0 posts every
        // collected field to createNot4SCar, state 1 updates only the date and mileage, and state
        // 2 also resends the model id.
        switch (state) {
            case 0:
                // 新增
                MemberApi memberApi = new MemberApi(new AddCarSuccessCallback(this));
                RequestParams params = new RequestParams();
                params.put("car.category.id", categoryId);
                params.put("car.plateNo", plateNo);
                params.put("car.model.id", modelId);
                params.put("car.purchase", purchaseDate);
                params.put("car.mileage", mileage);
                memberApi.createNot4SCar(params);
                break;
            case 1:
                MemberApi memberApi1 = new MemberApi(new AddCarResultCallback(this));
                RequestParams params1 = new RequestParams();
                params1.put("car.id", carId);
                params1.put("car.purchase", purchaseDate);
                params1.put("car.mileage", mileage);
                memberApi1.updateCarSettings(params1);
                break;
            case 2:
                MemberApi memberApi2 = new MemberApi(new AddCarResultSimpleCallback(this));
                RequestParams params2 = new RequestParams();
                params2.put("car.id", carId);
                params2.put("car.model.id", modelId);
                params2.put("car.purchase", purchaseDate);
                params2.put("car.mileage", mileage);
                memberApi2.updateCarSettings(params2);
                break;
        }
    }

    /**
     * Set from the state extra in readIntentExtras. It defaults to 0, the new-car path.
     */
    private int state = 0;

    /**
     * 显示时间选择框
     */
    private void showDatePicker() {
        // A new dialog is built on every tap of the date field.
        datePickerDialog = new Dialog(this, R.style.loading_dialog_Semitransparent);
        calendar = Calendar.getInstance();
        datePickerDialog.setContentView(R.layout.date_picker);
        datePickerDialog.show();
        pickerView = datePickerDialog.findViewById(R.id.date_picker_child_ly);
        datePicker = new WheelDatePicker(pickerView);
        // The year range is set through static calls, so it spans 1990 to the current year for
        // this picker and for any picker built after it.
        WheelDatePicker.setStartYear(1990);
        WheelDatePicker.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        datePicker.setShowType(2);

        // 确定、取消
        RelativeLayout date_confirm_btn = (RelativeLayout) datePickerDialog.findViewById(R.id.date_confirm_btn);
        RelativeLayout date_cancel_btn = (RelativeLayout) datePickerDialog.findViewById(R.id.date_cancel_btn);
        date_confirm_btn.setOnClickListener(new DateConfirmClickListener2(this));
        date_cancel_btn.setOnClickListener(new DateCancelClickListener(this));
    }

    /**
     * 显示车型选择框
     */
    private void showCarPopup(String categoryId, String categoryName) {

        View parent = findViewById(R.id.main_layout);

        // The picker is built for the category passed in. From the back button in state 2 these
        // are the category extras read at start-up.
        carPopup = new BrandPopWin(this, categoryId, new CarBrandSelectListener(this), categoryName);

        carPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here so its window is not left attached to a destroyed activity.
        if (carPopup != null) {
            carPopup.dismiss();
        }
    }


}
