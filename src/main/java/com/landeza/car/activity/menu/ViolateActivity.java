/*
 * Shows one traffic-fine record, looked up by an id passed in the intent, first as a read-only
 * form and then as an editable one, and sends either an update or a delete through CarCostApi.
 * initView builds the form, locks every input and requests the record; fillViews copies the first
 * row of violateInfo into the views. Province, city and district lists come through CarInfoApi
 * callbacks, or, when already cached, as empty messages to the shared handler, which is also
 * handed to the four wheel pickers. saveViolate checks the form and posts fine.* parameters;
 * deleteViolate runs from a confirmation dialog. The dialog field is shared by the date picker and
 * the delete prompt.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.ViolateInfo;
import com.landeza.car.wheelview.DateWheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类名：ViolateActivity
 * 描述：修改或者删除违章信息
 */

public class ViolateActivity extends BaseActivity{
    private View rootView;
    /**日期选择框*/
    TextView dateView;
    /**省份选择框*/
    TextView provinceView;
    /**城市选择框*/
    TextView cityView;
    /**区县选择框*/
    TextView districtView;
    /**详细地址*/
    private EditText addressEdit;
    /**描述*/
    private EditText descriptionEdit;
    /**罚单编号*/
    private EditText codeEdit;
    /**金额*/
    EditText expenseEdit;
    /**状态*/
    TextView statusView;
    /**扣分*/
    private EditText scoreEdit;
    /**备注*/
    private EditText remarkEdit;
    /**保存*/
    private Button submitButton;

    /**
     * Names and ids of the chosen address parts; fillViews sets each pair only when the record
     * carries a non-empty name for that part, so otherwise they stay null and are sent as such by
     * saveViolate.
     */
    String provinceName;
    String cityName;
    String districtName;
    String provinceId;
    String cityId;
    String districtId;

    /**
     * One handler serves the pickers and the load methods below, which post empty messages with
     * what-values 2, 3 and 4 to it.
     */
    Handler handler = new ViolateHandler(this);

    WheelPopupWindow provincePicker;
    WheelPopupWindow cityPicker;
    WheelPopupWindow districtPicker;
    private WheelPopupWindow statusPicker;

    @Override
    protected void initView() {
        // mContext must be set before the inflate call and the Toasts, which all use it.
        mContext = this;
        rootView = View.inflate(mContext, R.layout.activity_add_violation,null);
        setContentView(rootView);
        dateView = (TextView) rootView.findViewById(R.id.tv_add_costsdate);
        provinceView = (TextView) rootView.findViewById(R.id.tv_add_violation_province);
        cityView = (TextView) rootView.findViewById(R.id.tv_add_violation_city);
        districtView = (TextView) rootView.findViewById(R.id.tv_add_violation_district);
        statusView = (TextView) rootView.findViewById(R.id.tv_add_violation_status);
        addressEdit = (EditText) rootView.findViewById(R.id.et_add_violation_address_detail);
        descriptionEdit = (EditText) rootView.findViewById(R.id.et_add_violation_description);
        codeEdit = (EditText) rootView.findViewById(R.id.et_add_violation_code);
        expenseEdit = (EditText) rootView.findViewById(R.id.et_add_costs_expense);
        scoreEdit = (EditText) rootView.findViewById(R.id.et_add_costs_score);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_add__costs_remark);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // Each picker gets the shared handler plus its own integer, 5 to 8.
        provincePicker = new WheelPopupWindow(this, handler, 5);
        cityPicker = new WheelPopupWindow(this, handler, 6);
        districtPicker = new WheelPopupWindow(this, handler, 7);
        statusPicker = new WheelPopupWindow(this, handler, 8);
        dateView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);
        statusView.setOnClickListener(this);
        // Index 0 is "未处理", the text that saveViolate maps to status "1", and the status picker
        // starts on that entry.
        statusList.add("未处理");
        statusList.add("已处理");
        statusPicker.setItems(statusList, 0);
        // fillViews only writes views when violateInfo already holds a row; the record itself is
        // requested at the end of this method.
        fillViews();
        loadProvinces();
        initTitleBar();
        // These calls must come after the setOnClickListener calls above, because
        // setOnClickListener makes a view clickable again; together with setFocusable(false) they
        // keep the form read-only until enableEditing runs.
        dateView.setClickable(false);
        provinceView.setClickable(false);
        cityView.setClickable(false);
        districtView.setClickable(false);
        statusView.setClickable(false);
        addressEdit.setFocusable(false);
        descriptionEdit.setFocusable(false);
        codeEdit.setFocusable(false);
        expenseEdit.setFocusable(false);
        scoreEdit.setFocusable(false);
        remarkEdit.setFocusable(false);
        // violateId is read only here and is reused for the detail request, the update and the
        // delete; it is null when the intent has no "data" extra.
        violateId = getIntent().getStringExtra("data");
        loadViolateDetail(violateId);
    }

    private TextView titleView;
    private ImageView backButton;
    TextView editButton;
    /**
     * Shows the title bar, wires back and edit; the edit button's listener is replaced later by
     * enableEditing.
     */
    void initTitleBar() {
        rootView.findViewById(R.id.layout_title_bar).setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.iv_title_bar_back);
        backButton.setOnClickListener(new ViolateBackClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        titleView.setText("违章");
        editButton = (TextView) findViewById(R.id.tv_title_bar_save);
        editButton.setText("编辑");
        editButton.setOnClickListener(new SaveClickListener2(this));
    }

    /**
     * Undoes the read-only state set in initView. setFocusableInTouchMode(true) is needed as well
     * as setFocusable so that a tap can focus the text fields. It also shows again the title and
     * arrow views that fillViews hides for empty fields, shows the submit button and gives the
     * edit button a new listener. Each call attaches one more AmountInputWatcher to expenseEdit.
     */
    final void enableEditing(){
        dateView.setClickable(true);
        provinceView.setClickable(true);
        cityView.setClickable(true);
        districtView.setClickable(true);
        statusView.setClickable(true);
        addressEdit.setFocusable(true);
        addressEdit.setFocusableInTouchMode(true);
        descriptionEdit.setFocusable(true);
        descriptionEdit.setFocusableInTouchMode(true);
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        scoreEdit.setFocusable(true);
        scoreEdit.setFocusableInTouchMode(true);
        remarkEdit.setFocusable(true);
        remarkEdit.setFocusableInTouchMode(true);
        expenseEdit.setFocusable(true);
        expenseEdit.setFocusableInTouchMode(true);
        expenseEdit.addTextChangedListener(new AmountInputWatcher(this));
        rootView.findViewById(R.id.tv_violate_province_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_violate_province_arrow).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_violate_nop_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.arrow_violate_nop).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_violate_code_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.arrow_violate_code).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_add_costs_expense_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.arrow_add_costs_remark).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_add_costs_remark_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.arrow_add_costs_remark).setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(new ViolateActionClickListener(this)); 
    }

    /**
     * The record is fetched by fine.id, and the reply goes to ViolateInfoCallback with this
     * activity.
     */
    private void loadViolateDetail(String id){
        RequestParams params = new RequestParams();
        params.put("fine.id", id);
        new CarCostApi(new ViolateInfoCallback(this)).findFine(params);
    }

    @Override
    public void onClickId(int id) {
        switch (id){
            // The submit button opens the delete confirmation; it does not save.
            case R.id.btn_submit:
                showDeleteDialog();
                break;
            case R.id.tv_add_costsdate:
                showDatePicker();
                break;
            case R.id.tv_add_violation_province:
                // The picker opens only when mProvinceList has entries; otherwise a toast asks the
                // user to retry later.
                if(mProvinceList.size() > 0){
                    provincePicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    Toast.makeText(mContext, "请选择省份失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add_violation_city:
                // A city can be picked only after the province text is non-empty once trimmed, and
                // only when mCityList has entries; districts follow the same rule one level down.
                if(TextUtils.isEmpty(provinceView.getText().toString().trim())){
                    Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
                }else{
                    if(mCityList.size() > 0){
                        cityPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else{
                        Toast.makeText(mContext, "请选择城市失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.tv_add_violation_district:
                if(TextUtils.isEmpty(cityView.getText().toString().trim())){
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                }else{
                    if(mDistrictList.size() > 0){
                        districtPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else{
                        Toast.makeText(mContext, "请选择地区失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_add_violation_status:
                // The status items are fixed in initView, so no list check is needed here.
                statusPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    ViolateInfo violateInfo;
    /**
     * Only rows.get(0) is used. Each address part is written only when its name is non-empty, so
     * the views keep their earlier text otherwise.
     */
    final void fillViews(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(violateInfo != null && violateInfo.rows !=null && violateInfo.rows.size()>0){
            ViolateInfo.Info info = violateInfo.rows.get(0);
            if(info.address != null){
                if(info.address.province != null && !TextUtils.isEmpty(info.address.province.name)){
                    provinceView.setText(info.address.province.name);
                    provinceName = info.address.province.name;
                    provinceId = info.address.province.id;
                }
                if(info.address.city != null && !TextUtils.isEmpty(info.address.city.name)){
                    cityView.setText(info.address.city.name);
                    cityName = info.address.city.name;
                    cityId = info.address.city.id;
                }
                if(info.address.district != null && !TextUtils.isEmpty(info.address.district.name)){
                    districtView.setText(info.address.district.name);
                    districtName = info.address.district.name;
                    districtId = info.address.district.id;
                }
                // Sent whenever the record has an address object, with the same what-value that
                // loadProvinces posts when the province list is already cached.
                handler.sendEmptyMessage(2);
                if(!TextUtils.isEmpty(info.address.address)){
                    addressEdit.setText(info.address.address);
                }else{
                    // An empty detail address hides this title and arrow pair in read-only mode;
                    // enableEditing shows them again.
                    rootView.findViewById(R.id.tv_violate_province_title).setVisibility(View.GONE);
                    rootView.findViewById(R.id.img_violate_province_arrow).setVisibility(View.GONE);
                }
            }
            // Expense and score are always written, through string concatenation of whatever the
            // fields hold.
            expenseEdit.setText(""+info.expense);
            if (info.created != null && !TextUtils.isEmpty(info.created.time)) {
                // created.time is parsed as epoch milliseconds and formatted as yyyy-MM-dd in the
                // default time zone; a non-numeric value throws NumberFormatException.
                dateView.setText(sdf.format(Long.parseLong(info.created.time)));
            }
            if(!TextUtils.isEmpty(info.description)){
                descriptionEdit.setText(info.description);
            }else{
                rootView.findViewById(R.id.tv_violate_nop_title).setVisibility(View.GONE);
                rootView.findViewById(R.id.arrow_violate_nop).setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info.code)){
                codeEdit.setText(info.code);
            }else{
                rootView.findViewById(R.id.tv_violate_code_title).setVisibility(View.GONE);
                rootView.findViewById(R.id.arrow_violate_code).setVisibility(View.GONE);
            }
            scoreEdit.setText(""+info.score);
            if(!TextUtils.isEmpty(info.remark)){
                remarkEdit.setText(info.remark);
            }else{
                rootView.findViewById(R.id.tv_add_costs_remark_title).setVisibility(View.GONE);
                rootView.findViewById(R.id.arrow_add_costs_remark).setVisibility(View.GONE);
            }
            // Status "1" shows "未处理"; any other value, null included, shows "已处理".
            if("1".equals(info.status)){
                statusView.setText("未处理");
            }else{
                statusView.setText("已处理");
            }
        }
    }


    /**
     * 修改提交的数据
     */
    public void saveViolate(){
        // Checks run in this order: expense, score, then province, city and district. Any failure
        // shows a toast and returns before a request is made, and the params gathered so far are
        // dropped.
        RequestParams params = new RequestParams();
        // For example, "0.00" parses to 0 and is rejected, while "15.5" passes and is sent
        // unchanged as text.
        String expense = expenseEdit.getText().toString().trim();
        if(TextUtils.isEmpty(expense)){
            Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }else{
            // The amount is required and must be above 0. A bare "." is rejected like 0.
            if(".".equals(expense) || Float.parseFloat(expense) <= 0){
                Toast.makeText(mContext, "花费金额必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String detailAddress = addressEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(detailAddress)) params.put("fine.address.address", detailAddress);
        String status = statusView.getText().toString().trim();
        // Reverses the mapping in fillViews: "未处理" gives "1" and any other text gives "2".
        if("未处理".equals(status)) status = "1";
        else status = "2";
        String score = scoreEdit.getText().toString().trim();
        // Score is optional. When present it must lie in 0 to 12 inclusive: "3.5" passes, "-1" and
        // "13" are rejected. The value is sent as typed, not as the parsed float.
        if(!TextUtils.isEmpty(score)){
            float scoreValue = Float.parseFloat(score);
            if(scoreValue < 0){
                Toast.makeText(mContext, "扣分不能小于0", Toast.LENGTH_SHORT).show();
                return;
            }else{
                if(scoreValue > 12){
                    Toast.makeText(mContext, "扣分不能大于12", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            params.put("fine.score", score);
        }
        String description = descriptionEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(description)) params.put("fine.description", description);
        String code = codeEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(code)) params.put("fine.code", code);
        // These checks use the untrimmed text, unlike the trimmed checks in onClickId.
        if (TextUtils.isEmpty(provinceView.getText().toString())) {
            Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(cityView.getText().toString())) {
            Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(districtView.getText().toString())) {
            Toast.makeText(mContext, "请选择区域或者县", Toast.LENGTH_SHORT).show();
            return;
        }
        CarCostApi api = new CarCostApi(new SaveResultCallback(this));
        // The date goes out as the displayed yyyy-MM-dd text, or as an empty string if no date was
        // ever shown.
        params.put("fine.created", dateView.getText().toString());
        params.put("fine.address.province.id", provinceId);
        params.put("fine.address.city.id", cityId);
        params.put("fine.address.district.id", districtId);
        params.put("fine.status", status);
        params.put("fine.expense", expense);
        String remark = remarkEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(remark)){
            params.put("fine.remark", remark);
        }
        // The update is keyed by the id from the intent, and its result goes to
        // SaveResultCallback.
        params.put("fine.id", violateId);
        api.updateFine(params);
    }

    /**
     * Shared by showDatePicker and showDeleteDialog; whichever opened last is the one this field
     * refers to.
     */
    Dialog dialog;
    private Calendar calendar;
    private View wheelContainer;
    /**
     * Builds a new full-screen dialog on each call and overwrites dialog, calendar and
     * wheelViewController. The confirm and cancel listeners receive this activity.
     */
    private void showDatePicker(){
        dialog = new Dialog(mContext, R.style.Lanucher_Dialog_Fullscreen);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.dialog_datepicker);
        dialog.show();
        wheelContainer = dialog.findViewById(R.id.wheel_container);
        wheelViewController = new DateWheelPicker(wheelContainer);
        wheelViewController.setMode(2);
        ((TextView)dialog.findViewById(R.id.birth_risk_date_hint)).setVisibility(View.GONE);
        RelativeLayout confirmLayout = (RelativeLayout)dialog.findViewById(R.id.tv_picker_confirm_layout);
        RelativeLayout cancelLayout = (RelativeLayout)dialog.findViewById(R.id.tv_picker_cancel_layout);
        confirmLayout.setOnClickListener(new DateConfirmClickListener(this));
        cancelLayout.setOnClickListener(new ViolateCancelClickListener(this));
    }

    DateWheelPicker wheelViewController;

    /**
     * The CarInfoApi is built even when it goes unused. A network request goes out only when
     * mListProvince is empty; otherwise what-value 2 is posted to the handler.
     */
    private void loadProvinces(){
        CarInfoApi ciApi = new CarInfoApi(new ViolateProvinceCallback(this));
        if(mListProvince.size() <= 0){
            ciApi.getProvince();
        }else{
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Whether a request goes out depends only on mListCities being empty, not on provinceGuid;
     * with a non-empty list, what-value 3 is posted instead.
     */
    final void loadCities(String provinceGuid){
        RequestParams params = new RequestParams();
        params.put("provinceGuid",provinceGuid);
        CarInfoApi carInfoApi = new CarInfoApi(new ViolateCityCallback(this));
        if(mListCities.size() <= 0){
            carInfoApi.getCity(params);
        }else{
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Same pattern as loadCities, keyed on mListDistrict and posting what-value 4.
     */
    final void loadDistricts(String cityGuid){
        RequestParams params = new RequestParams();
        params.put("cityGuid", cityGuid);
        CarInfoApi carInfoApi = new CarInfoApi(new DistrictListCallback(this));
        if(mListDistrict.size() <= 0){
            carInfoApi.getDistrict(params);
        }else{
            handler.sendEmptyMessage(4);
        }
    }

    public List<String> statusList = new ArrayList<String>();

    /**
     * Entries with an empty name are skipped, so positions in the result match the source list
     * only when every entry has a name.
     */
    List<String> toNameList(List<KeyValue> list) {
        List<String> nameList = new ArrayList<String>();
        for (KeyValue keyValue : list) {
            if (!TextUtils.isEmpty(keyValue.name)) {
                nameList.add(keyValue.name);
            }
        }
        return nameList;
    }

    /**
     * Returns the first position whose name equals the given one, or 0 when there is no match. For
     * example, with names A, B, C, "B" gives 1 and "Z" gives 0, which is the first entry.
     */
    int indexOfName(String name, List<KeyValue> list) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).name)) {
                return i;
            }
        }
        return 0;
    }

    private View deleteDialogView;
    private RelativeLayout deleteConfirmLayout;
    private RelativeLayout deleteCancelLayout;
    private TextView deleteMessageView;
    /**
     * Inflates a new view and dialog on each call and replaces the shared dialog field. Confirm
     * goes to ViolateConfirmClickListener and cancel to ViolateDismissClickListener.
     */
    void showDeleteDialog(){
        deleteDialogView = View.inflate(this, R.layout.dialog_order_coupon_unavailable,null);
        dialog = new Dialog(this, R.style.Lanucher_Dialog_Fullscreen);
        dialog.setContentView(deleteDialogView);
        dialog.show();
        deleteMessageView = (TextView)deleteDialogView.findViewById(R.id.tv_coupon_status);
        deleteConfirmLayout = (RelativeLayout)deleteDialogView.findViewById(R.id.tv_confirm_layout);
        deleteCancelLayout = (RelativeLayout)deleteDialogView.findViewById(R.id.tv_cancel_layout);
        deleteDialogView.findViewById(R.id.img_coupon_status).setVisibility(View.VISIBLE);
        deleteMessageView.setText("确定删除此条消费记录");
        deleteConfirmLayout.setOnClickListener(new ViolateConfirmClickListener(this));
        deleteCancelLayout.setOnClickListener(new ViolateDismissClickListener(this));
    }

    /**
     * The remove request is sent first and the loading dialog shown after it; DeleteResultCallback
     * receives the result.
     */
    final void deleteViolate(){
        CarCostApi carCostApi = new CarCostApi(new DeleteResultCallback(this));
        RequestParams params = new RequestParams();
        params.put("fine.id", violateId);
        carCostApi.removeFine(params);
        showLoadingDialog("请稍后");
    }

    private String violateId;
}
