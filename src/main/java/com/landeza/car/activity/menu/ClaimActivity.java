/*
 * Shows a single claim record, fetched by the id passed in the launching intent, first in a
 * read-only form that the title bar's edit label can unlock. Date, province, city, district and
 * liability are picked from bottom popups and a date dialog, not typed. The region lists load
 * through CarInfoApi and the liability list through CarCostApi, while the claim itself loads,
 * updates and is removed through CarCostApi. Every request reports to a callback object built
 * around this activity, and the region popups share one handler. The submit button opens a confirm
 * dialog whose message asks to delete the record.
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
import com.landeza.car.entitys.ClaimInfo;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClaimActivity extends BaseActivity {

    public List<String> names = new ArrayList<String>();
    /**
     * The one handler is passed to all four popups and is also sent the numbered empty messages 2,
     * 3 and 4 from the loaders below.
     */
    Handler handler = new RegionHandler(this);
    List<KeyValue> keyValues = new ArrayList<KeyValue>();
    //数据
    private View rootView;
    TextView dateView;
    TextView provinceView;
    TextView cityView;
    TextView districtView;
    EditText expenseEdit;
    private EditText addressEdit;
    private EditText remarkEdit;
    TextView liabilityView;
    private Button submitButton;
    /**
     * Taken from the "data" intent extra and sent as claim.id in the find, update and remove
     * requests, so null here goes out as a missing id.
     */
    private String claimId;
    private ImageView backImage;
    private TextView titleView;
    TextView editLabel;
    /**
     * Holds whichever dialog was opened last, the date picker or the delete confirm, since both
     * methods overwrite it.
     */
    Dialog dialog;
    private Calendar calendar;
    private View pickerView;
    WheelDatePicker wheelPicker;
    ClaimInfo claimInfo;
    //选中项的id
    String provinceId;
    /**
     * The ids are what saveClaim sends to the server, while the views only show names, so an id
     * and its label must be set together.
     */
    String cityId;
    String districtId;
    String liabilityId;
    //选择器
    WheelPopupWindow liabilityPopup;
    WheelPopupWindow provincePopup;
    WheelPopupWindow cityPopup;
    WheelPopupWindow districtPopup;
    //上次选中的名称
    String provinceName;
    String cityName;
    String districtName;
    private TextView messageView;
    private View deleteView;
    private RelativeLayout confirmLayout;
    private RelativeLayout cancelLayout;

    /**
     * Builds the form, wires its listeners and starts the province, liability and claim requests
     * before locking every input for read-only display.
     */
    @Override
    protected void initView() {
        mContext = this;
        rootView = View.inflate(mContext, R.layout.activity_claim_add, null);
        setContentView(rootView);
        dateView = (TextView) rootView.findViewById(R.id.tv_add_claim_date);
        provinceView = (TextView) rootView.findViewById(R.id.tv_add_claim_province);
        cityView = (TextView) rootView.findViewById(R.id.tv_add_claim_city);
        districtView = (TextView) rootView.findViewById(R.id.tv_add_claim_district);
        expenseEdit = (EditText) rootView.findViewById(R.id.et_add_claim_expense);
        addressEdit = (EditText) rootView.findViewById(R.id.et_add_claim_address);
        liabilityView = (TextView) rootView.findViewById(R.id.tv_add_claim_liability);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_add_claim_remark);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit_login);
        submitButton.setOnClickListener(this);
//选择器
        provincePopup = new WheelPopupWindow(this, handler, 5);
        // Each popup receives this activity, the shared handler and its own integer code.
        cityPopup = new WheelPopupWindow(this, handler, 6);
        districtPopup = new WheelPopupWindow(this, handler, 7);
        liabilityPopup = new WheelPopupWindow(this, handler, 8);
//事件
        dateView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);
        liabilityView.setOnClickListener(this);
//加载列表
        loadProvinces();
        loadLiabilities();
        // The claim request starts only after both list requests have been issued.
        claimId = getIntent().getStringExtra("data");
        loadClaim(claimId);
        //不要输入
        dateView.setClickable(false);
        // setOnClickListener makes a view clickable, so these lines must run after the listeners
        // above or the fields would open their pickers before editing is enabled.
        provinceView.setClickable(false);
        cityView.setClickable(false);
        liabilityView.setClickable(false);
        districtView.setClickable(false);
        expenseEdit.setFocusable(false);
        addressEdit.setFocusable(false);
        remarkEdit.setFocusable(false);
        initTitleBar();
    }

    /**
     * The back and edit actions are handled by listener objects that hold this activity; the edit
     * label starts with SaveClickListener.
     */
    void initTitleBar() {
        //bar
        View titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        backImage = (ImageView) findViewById(R.id.iv_title_bar_back);
        backImage.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        titleView.setText("出险");
        editLabel = (TextView) findViewById(R.id.tv_title_bar_save);
        editLabel.setText("编辑");
        editLabel.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Undoes the locks set in initView, shows the address and remark rows even if showClaimInfo
     * hid them for being empty, and reveals the submit button.
     */
    final void enableEditing() {
        liabilityView.setClickable(true);
        dateView.setClickable(true);
        provinceView.setClickable(true);
        cityView.setClickable(true);
        districtView.setClickable(true);
        addressEdit.setFocusable(true);
        addressEdit.setFocusableInTouchMode(true);
        expenseEdit.setFocusable(true);
        expenseEdit.setFocusableInTouchMode(true);
        // A new watcher is attached on every call to this method.
        expenseEdit.addTextChangedListener(new DecimalTextWatcher(this));
        remarkEdit.setFocusable(true);
        remarkEdit.setFocusableInTouchMode(true);
        rootView.findViewById(R.id.iv_claim_add_address).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rl_claim_add_address).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_claim_add_remark).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rl_claim_add_remark).setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        // After editing is on, the edit label's tap goes to ShowClickListener instead of
        // SaveClickListener.
        editLabel.setOnClickListener(new ShowClickListener(this));
    }

    /**
     * The response goes to ClaimInfoCallback, which holds this activity.
     */
    private void loadClaim(String claimId) {
        RequestParams params = new RequestParams();
        params.put("claim.id", claimId);
        CarCostApi costApi = new CarCostApi(new ClaimInfoCallback(this));
        costApi.findClaim(params);
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            // Tapping this button only opens the delete confirm dialog and does not call
            // saveClaim.
            case R.id.btn_submit_login:
                showDeleteDialog();
                break;
            case R.id.tv_add_claim_province:
                // An empty province list shows a retry toast instead of an empty popup.
                if (mProvinceList.size() > 0)
                    provincePopup.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                else
                    Toast.makeText(mContext, "请选择省份失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_add_claim_city:
                // A city can be picked only once the province view has text, and a district only
                // once the city view has text.
                if (!TextUtils.isEmpty(provinceView.getText().toString().trim())) {
                    if (mCityList.size() > 0)
                        cityPopup.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    else
                        Toast.makeText(mContext, "请选择城市失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_add_claim_district:
                if (!TextUtils.isEmpty(cityView.getText().toString().trim())) {
                    if (mDistrictList.size() > 0)
                        districtPopup.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                    else
                        Toast.makeText(mContext, "请选择地区失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_add_claim_date:
                showDatePicker();
                break;
            case R.id.tv_add_claim_liability:
                // The liability popup opens without checking whether its list has loaded.
                liabilityPopup.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Fills the form from claimInfo and does nothing when it is null or has no rows.
     */
    final void showClaimInfo() {
        if ((claimInfo != null) && (claimInfo.rows != null) && claimInfo.rows.size() > 0) {
            // Only the first row is shown.
            ClaimInfo.Info info = claimInfo.rows.get(0);
            //地址
            if (info.address != null) {
                if (info.address.province != null && !TextUtils.isEmpty(info.address.province.name)) {
                    provinceView.setText(info.address.province.name);
                    provinceName = info.address.province.name;
                    provinceId = info.address.province.id;
                }
                if (info.address.city != null && !TextUtils.isEmpty(info.address.city.name)) {
                    cityView.setText(info.address.city.name);
                    cityName = info.address.city.name;
                    cityId = info.address.city.id;
                }
                if (info.address.district != null && !TextUtils.isEmpty(info.address.district.name)) {
                    districtView.setText(info.address.district.name);
                    districtName = info.address.district.name;
                    districtId = info.address.district.id;
                }
                // Sent whenever an address is present, even if none of the three parts above was
                // set.
                handler.sendEmptyMessage(2);
                //详细地址
                if (!TextUtils.isEmpty(info.address.address))
                    addressEdit.setText(info.address.address);
                else {
                    // An empty detail address hides both of its rows rather than showing a blank
                    // field.
                    rootView.findViewById(R.id.iv_claim_add_address).setVisibility(View.GONE);
                    rootView.findViewById(R.id.rl_claim_add_address).setVisibility(View.GONE);
                }
            }
            //停车费用
            expenseEdit.setText(info.expense + "");
            //日期
            if (info.created != null && !TextUtils.isEmpty(info.created.time)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // created.time is read as epoch milliseconds and formatted in the device's default
                // time zone, so "86400000" shows as 1970-01-02 in a UTC zone.
                Date date = new Date(Long.parseLong(info.created.time));
                dateView.setText(sdf.format(date));
            }
            //事故责任方
            if (info.liability != null && !TextUtils.isEmpty(info.liability.name)) {
                liabilityView.setText(info.liability.name);
                // Like the regions, the liability keeps its id alongside the shown name for
                // saveClaim.
                liabilityId = info.liability.id;
            }
            //备注
            if (!TextUtils.isEmpty(info.remark))
                remarkEdit.setText(info.remark);
            else {
                // An empty remark hides its rows, as with the address.
                rootView.findViewById(R.id.iv_claim_add_remark).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_claim_add_remark).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the form in a fixed order, shows a toast for the first failed check, and sends the
     * update only when every check passes.
     */
    public void saveClaim() {
        String date = dateView.getText().toString().trim();
        String liability = liabilityView.getText().toString().trim();
        String expense = expenseEdit.getText().toString().trim();
        String province = provinceView.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        String district = districtView.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        // The "." test runs first because Float.parseFloat(".") would throw; "0.00" parses to 0
        // and gets the must-be-greater-than-zero toast, while "12.5" passes.
        if (TextUtils.isEmpty(expense))
            Toast.makeText(mContext, "请输入停车费用", Toast.LENGTH_SHORT).show();
        else if (".".equals(expense) || Float.parseFloat(expense) <= 0)
            Toast.makeText(mContext, "停车金额必须大于0", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(province))
            Toast.makeText(mContext, "请选择停车所在省", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(city))
            Toast.makeText(mContext, "请选择停车所在市", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(district))
            Toast.makeText(mContext, "请选择区域或者县", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(liability))
            Toast.makeText(mContext, "请选择事故责任方", Toast.LENGTH_SHORT).show();
        else {
            RequestParams params = new RequestParams();
            // Region and liability ids come from the fields set by showClaimInfo or the pickers,
            // not from the text that was validated.
            params.put("claim.address.district.id", districtId);
            if (!TextUtils.isEmpty(address))
                params.put("claim.address.address", address);
            params.put("claim.id", claimId);
            // The date is sent as the text shown, in the yyyy-MM-dd form that showClaimInfo
            // writes.
            params.put("claim.created", date);
            params.put("claim.address.province.id", provinceId);
            params.put("claim.address.city.id", cityId);
            params.put("claim.liability.id", liabilityId);
            params.put("claim.expense", expense);
            if (!TextUtils.isEmpty(remark))
                params.put("claim.remark", remark);
            // The update response is handled by AddRecordCallback.
            CarCostApi carCostApi = new CarCostApi(new AddRecordCallback(this));
            carCostApi.updateClaim(params);
        }
    }

    /**
     * The liability list is handled by RegionListCallback, like the region data.
     */
    void loadLiabilities() {
        CarCostApi carCostApi = new CarCostApi(new RegionListCallback(this));
        carCostApi.getLiability();
    }

    /**
     * Builds a new bottom dialog on each call, so earlier picker state is not kept.
     */
    private void showDatePicker() {
        dialog = new Dialog(mContext, R.style.BottomDialog);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.layout_date_picker);
        dialog.show();
        pickerView = dialog.findViewById(R.id.date_picker);
        wheelPicker = new WheelDatePicker(pickerView);
        // The birthday title view in the shared date picker layout is hidden for this screen.
        wheelPicker.setMode(2);
        ((TextView) dialog.findViewById(R.id.tv_profile_birthday)).setVisibility(View.GONE);
        RelativeLayout yesLayout = (RelativeLayout) dialog.findViewById(R.id.rl_set_birthday_yes);
        RelativeLayout no = (RelativeLayout) dialog.findViewById(R.id.rl_set_birthday_no);
        // The confirm tap is handled by ClaimDateClickListener and the cancel tap by
        // DismissClickListener.
        yesLayout.setOnClickListener(new ClaimDateClickListener(this));
        no.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Calls the server only while mListProvince is empty; otherwise it sends message 2 straight to
     * the handler, as the response path would.
     */
    private void loadProvinces() {
        CarInfoApi carInfoApi = new CarInfoApi(new ProvinceCallback(this));
        if (mListProvince.size() <= 0)
            carInfoApi.getProvince();
        else
            handler.sendEmptyMessage(2);
    }

    final void loadCities(String provinceGuid) {
        RequestParams params = new RequestParams();
        params.put("provinceGuid", provinceGuid);
        CarInfoApi carInfoApi = new CarInfoApi(new CityCallback(this));
        // Once mListCities has entries no request is made, whatever provinceGuid is, and message 3
        // is sent instead.
        if (mListCities.size() <= 0)
            carInfoApi.getCity(params);
        else
            handler.sendEmptyMessage(3);
    }

    final void loadDistricts(String cityGuid) {
        RequestParams params = new RequestParams();
        params.put("cityGuid", cityGuid);
        CarInfoApi carInfoApi = new CarInfoApi(new DistrictCallback(this));
        // The same cache rule applies here, using mListDistrict and message 4.
        if (mListDistrict.size() <= 0)
            carInfoApi.getDistrict(params);
        else
            handler.sendEmptyMessage(4);
    }

    //名称
    List<String> toNames(List<KeyValue> keys) {
        // Entries with an empty name are skipped, so with keys named "A", "" and "B" the result is
        // ["A", "B"] and "B" sits at 1, not 2.
        List<String> data = new ArrayList<String>();
        for (KeyValue keyValue : keys) {
            if (!TextUtils.isEmpty(keyValue.name))
                data.add(keyValue.name);
        }
        return data;
    }

    //位置
    int indexOfName(String name, List<KeyValue> data) {
        // Returns the first matching position, or 0 when nothing matches, which looks the same as
        // a match at position 0; name must not be null.
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).name))
                return i;
        }
        return index;
    }

    /**
     * Builds a new confirm dialog each time, showing its title and a delete question.
     */
    void showDeleteDialog() {
        deleteView = View.inflate(this, R.layout.layout_small_dialog_confirm, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(deleteView);
        dialog.show();
        messageView = (TextView) deleteView.findViewById(R.id.tv_dialog_confirm_message);
        confirmLayout = (RelativeLayout) deleteView.findViewById(R.id.rl_dialog_confirm_yes);
        cancelLayout = (RelativeLayout) deleteView.findViewById(R.id.rl_dialog_confirm_no);
        deleteView.findViewById(R.id.tv_dialog_confirm_title).setVisibility(View.VISIBLE);
        // Confirm and cancel taps go to ConfirmClickListener and CancelClickListener.
        messageView.setText("确定删除此条消费记录");
        confirmLayout.setOnClickListener(new ConfirmClickListener(this));
        cancelLayout.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Sends the remove request for claimId to DeleteCallback.
     */
    final void deleteClaim() {
        CarCostApi carCostApi = new CarCostApi(new DeleteCallback(this));
        RequestParams params = new RequestParams();
        params.put("claim.id", claimId);
        carCostApi.removeClaim(params);
        // The loading dialog is shown after the request has been issued.
        showLoadingDialog("请稍后");
    }
}
