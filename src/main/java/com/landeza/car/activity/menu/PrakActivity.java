/*
 * Shows one saved parking record, loaded by the id in the intent extra "data", with its date, fee,
 * province, city, district and street address. The form starts read-only, and setEditable unlocks
 * it. initView starts the province request and the record request, and fillParkData copies the
 * first returned row into the views and into the name and id fields of each area level. The three
 * area pickers are WheelPopupWindow instances sharing one handler, and loadProvinces, loadCities
 * and loadDistricts either send a request or post a handler message when their list already has
 * entries. savePark checks the form and sends the stored area ids to updateParking, and
 * deleteRecord sends parkId to removeParkingFee.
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
import com.landeza.car.entitys.ParkInfo;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 停车
 */
public class PrakActivity extends BaseActivity {

    /**
     * Names of the chosen area levels; fillParkData sets each one only when the record's name at
     * that level is non-empty.
     */
    String cityName, districtName, provinceName;

    /**
     * Ids paired with the names above; savePark sends these ids, not the displayed text.
     */
    String cityId, districtId, provinceId;

    TextView parkTimeView;

    EditText expenseEdit;

    TextView provinceView;

    TextView cityView;

    TextView districtView;

    private EditText addressEdit;

    /**
     * Reply of the record request; only its first row is used.
     */
    ParkInfo parkInfo;

    private Button saveButton;

    /**
     * Pickers for the three area levels, each built with the shared handler and its own mode
     * number 5, 6 or 7.
     */
    WheelPopupWindow provincePopup;
    WheelPopupWindow cityPopup;
    WheelPopupWindow districtPopup;

    private ImageView backButton;

    private TextView titleView;
    TextView editButton;

    private View rootView;

    /**
     * Receives the numbered messages 2, 3 and 4 that fillParkData and the load methods post.
     */
    Handler handler = new PrakHandler(this);

    @Override
    protected void initView() {
        // mContext is set first because the inflate call and the toasts use it.
        mContext = this;
        rootView = View.inflate(mContext, R.layout.activity_prak, null);
        setContentView(rootView);

        parkTimeView = (TextView) rootView
                .findViewById(R.id.text_view_parking_date);
        provinceView = (TextView) rootView
                .findViewById(R.id.text_view_park_province);
        cityView = (TextView) rootView.findViewById(R.id.text_view_park_city);
        districtView = (TextView) rootView
                .findViewById(R.id.text_view_park_county);
        expenseEdit = (EditText) rootView
                .findViewById(R.id.edit_text_park_spend);
        addressEdit = (EditText) rootView
                .findViewById(R.id.edit_text_park_address);

        saveButton = (Button) rootView.findViewById(R.id.button_continue_add);
        saveButton.setOnClickListener(this);

        provincePopup = new WheelPopupWindow(this, handler, 5);
        cityPopup = new WheelPopupWindow(this, handler, 6);
        districtPopup = new WheelPopupWindow(this, handler, 7);

        parkTimeView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);

        // The province request starts before the record request, and neither waits for the other.
        loadProvinces();
        initTitleBar();
        // The lock has to follow the setOnClickListener calls, which make views clickable again.
        parkTimeView.setClickable(false);
        provinceView.setClickable(false);
        cityView.setClickable(false);
        districtView.setClickable(false);
        expenseEdit.setFocusable(false);
        addressEdit.setFocusable(false);
        // parkId is read only now and used at once to request the record.
        parkId = getIntent().getStringExtra("data");
        loadParkRecord(parkId);

    }

    void initTitleBar() {

        rootView.findViewById(R.id.iv_prompt).setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        backButton.setOnClickListener(new PrakBackClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("停车");

        // The edit button starts with PrakSaveClickListener; setEditable replaces it.
        editButton = (TextView) findViewById(R.id.tv_top_right);
        editButton.setText("编辑");
        editButton.setOnClickListener(new PrakSaveClickListener(this));
    }

    /**
     * Undoes the locks from initView and adds the fee watcher, which exists only from this call
     * on. setFocusableInTouchMode is needed too because setFocusable(false) also cleared
     * touch-mode focus.
     */
    final void setEditable() {
        parkTimeView.setClickable(true);
        provinceView.setClickable(true);
        cityView.setClickable(true);
        districtView.setClickable(true);
        addressEdit.setFocusable(true);
        addressEdit.setFocusableInTouchMode(true);

        expenseEdit.setFocusable(true);
        expenseEdit.setFocusableInTouchMode(true);
        expenseEdit.addTextChangedListener(new PrakAmountWatcher(this));

        // Shows the address row and its divider even if fillParkData hid them for an empty
        // address, so one can be typed in.
        rootView.findViewById(R.id.view_park_address_line).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_park_address).setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // From here the edit button answers with a different listener than the one set in
        // initTitleBar.
        editButton.setOnClickListener(new PrakRefreshClickListener(this));
    }

    /**
     * Asks for the record whose parking.id is parkId; the reply goes to PrakParkInfoCallback.
     */
    void loadParkRecord(String parkId) {
        RequestParams params = new RequestParams();
        params.put("parking.id", parkId);
        new CarCostApi(new PrakParkInfoCallback(this)).findParking(params);
    }

    /**
     * Holds whichever dialog was opened last, the date picker or the delete confirmation.
     */
    Dialog dialog;
    private Calendar calendar;

    private View datePickerView;

    WheelDatePicker wheelPicker;

    private View dialogView;

    private RelativeLayout confirmLayout;
    private RelativeLayout cancelLayout;

    private TextView deleteMessageView;
    /**
     * Id of the shown record, from the intent extra "data", and used for the load, save and delete
     * requests.
     */
    private String parkId;

    /**
     * A picker opens only when its list has entries. City and district also need the level above
     * to show text, so a city tap with an empty province view only shows the choose-province
     * toast.
     */
    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.text_view_parking_date:
                showDatePicker();
                break;
            case R.id.button_continue_add:
                showDeleteDialog();
                break;
            case R.id.text_view_park_province:
                if (mProvinceList.size() > 0) {
                    provincePopup.showAtLocation(rootView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                } else {
                    Toast.makeText(mContext, "请选择省份失败，请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.text_view_park_city:
                // The displayed province text is tested, not provinceId, so a province filled in
                // from the record is enough.
                if (!TextUtils.isEmpty(provinceView.getText().toString().trim())) {
                    if (mCityList.size() > 0) {
                        cityPopup.showAtLocation(rootView,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        Toast.makeText(mContext, "请选择城市失败，请稍后重试",
                                Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_view_park_county:
                // Likewise the city text decides whether the district picker may open.
                if (!TextUtils.isEmpty(cityView.getText().toString().trim())) {
                    if (mDistrictList.size() > 0) {
                        districtPopup.showAtLocation(rootView,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                0);
                    } else {
                        Toast.makeText(mContext, "请选择地区失败，请稍后重试",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Null parkInfo, null rows or an empty list leave the form untouched; otherwise only the first
     * row is used.
     */
    final void fillParkData() {
        if (parkInfo != null && parkInfo.rows != null && parkInfo.rows.size() > 0) {
            ParkInfo.Info info = parkInfo.rows.get(0);
            // Each area level is applied on its own, so a missing city entry still lets the
            // province and district be filled.
            if (info.address != null) {
                if (info.address.province != null) {
                    if (!TextUtils.isEmpty(info.address.province.name)) {
                        provinceView.setText(info.address.province.name);
                        provinceName = info.address.province.name;
                        provinceId = info.address.province.id;
                    }
                }

                if (info.address.city != null) {
                    if (!TextUtils.isEmpty(info.address.city.name)) {
                        cityView.setText(info.address.city.name);
                        cityName = info.address.city.name;
                        cityId = info.address.city.id;
                    }
                }

                if (info.address.district != null) {
                    if (!TextUtils.isEmpty(info.address.district.name)) {
                        districtView.setText(info.address.district.name);
                        districtName = info.address.district.name;
                        districtId = info.address.district.id;
                    }
                }

                // Posts message 2 once the area fields are set, the same message loadProvinces
                // posts when mListProvince already has entries. It is sent even when no area name
                // was set.
                handler.sendEmptyMessage(2);

                if (!TextUtils.isEmpty(info.address.address)) {
                    addressEdit.setText(info.address.address);
                } else {
                    rootView.findViewById(R.id.ll_park_address).setVisibility(
                            View.GONE);
                    rootView.findViewById(R.id.view_park_address_line).setVisibility(
                            View.GONE);
                }

            }
            expenseEdit.setText(info.expense + "");

            // created.time is epoch milliseconds as text, shown as yyyy-MM-dd in the device time
            // zone.
            if (info.created != null && !TextUtils.isEmpty(info.created.time)) {
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String time = format.format(Long
                        .parseLong(info.created.time));
                parkTimeView.setText(time);
            }
        }
    }

    public void savePark() {
        // Fields are read without trimming, so whitespace-only input passes the empty checks.
        String date = parkTimeView.getText().toString();
        String expense = expenseEdit.getText().toString();
        String province = provinceView.getText().toString();
        String city = cityView.getText().toString();
        String district = districtView.getText().toString();
        String address = addressEdit.getText().toString();

        // The fee is checked first. "." is tested before Float.parseFloat, which throws on it, and
        // "0" is rejected as not above zero.
        if (TextUtils.isEmpty(expense)) {
            Toast.makeText(mContext, "请输入停车费用", Toast.LENGTH_SHORT).show();
            return;
        } else if (".".equals(expense) || Float.parseFloat(expense) <= 0) {
            Toast.makeText(mContext, "停车金额必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }
        // Province and city are checked by their displayed text, while the request carries
        // provinceId and cityId.
        if (TextUtils.isEmpty(province)) {
            Toast.makeText(mContext, "请选择停车所在省", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(city)) {
            Toast.makeText(mContext, "请选择停车所在市", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();

        // District is required: its id is added only when the district text is present, otherwise
        // the save stops with a toast before anything is sent.
        if (!TextUtils.isEmpty(district)) {

            params.put("parking.address.district.id", districtId);
        } else {
            Toast.makeText(mContext, "请选择停车所在区域或者县", Toast.LENGTH_SHORT).show();
            return;
        }

        // The street address is optional and left out when empty.
        if (!TextUtils.isEmpty(address)) {
            params.put("parking.address.address", address);
        }

        params.put("parking.id", parkId);
        params.put("parking.address.province.id", provinceId);
        params.put("parking.address.city.id", cityId);
        // The date goes as the displayed yyyy-MM-dd text.
        params.put("parking.created", date);
        params.put("parking.expense", expense);

        new CarCostApi(new PrakSaveCallback(this)).updateParking(params);

    }

    /**
     * Builds a new date dialog on each call and stores it in dialog, replacing any earlier
     * reference; the title is hidden and confirm and cancel get their own listeners.
     */
    private void showDatePicker() {
        dialog = new Dialog(mContext, R.style.DateDialog);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.date_picker_dialog);
        dialog.show();

        datePickerView = dialog.findViewById(R.id.picker);

        wheelPicker = new WheelDatePicker(datePickerView);
        wheelPicker.setPickerType(2);
        ((TextView) (dialog.findViewById(R.id.tv_dialog_date_picker_title)))
                .setVisibility(View.GONE);

        RelativeLayout confirmLayout = (RelativeLayout) dialog
                .findViewById(R.id.rl_date_picker_confirm);
        RelativeLayout dismissLayout = (RelativeLayout) dialog
                .findViewById(R.id.rl_date_picker_dismiss);
        confirmLayout.setOnClickListener(new PrakDateClickListener(this));
        dismissLayout.setOnClickListener(new PrakCancelClickListener(this));

    }

    /**
     * Requests provinces only when mListProvince is empty, otherwise posts handler message 2
     * instead; the api object is built in both cases.
     */
    private void loadProvinces() {
        CarInfoApi api = new CarInfoApi(new PrakProvinceCallback(this));
        if (mListProvince.size() <= 0) {
            api.getProvince();
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Same pattern for cities with provinceGuid set to id: request when mListCities is empty, else
     * message 3. The check looks only at whether the list is empty, not at which id is passed.
     */
    final void loadCities(String id) {
        RequestParams params = new RequestParams();
        params.put("provinceGuid", id);
        CarInfoApi api = new CarInfoApi(new PrakCityCallback(this));
        if (mListCities.size() <= 0) {
            api.getCity(params);
        } else {
            handler.sendEmptyMessage(3);
        }

    }

    /**
     * Same pattern for districts with cityGuid set to id: request when mListDistrict is empty,
     * else message 4.
     */
    final void loadDistricts(String id) {
        RequestParams params = new RequestParams();
        params.put("cityGuid", id);
        CarInfoApi api = new CarInfoApi(new PrakDistrictCallback(this));
        if (mListDistrict.size() <= 0) {
            api.getDistrict(params);
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Copies names in order and skips null or empty ones, so positions can shift: [A, "", B] gives
     * [A, B], with B at 1 instead of 2. The list itself must not be null.
     */
    List<String> toNameList(List<KeyValue> list) {
        List<String> strings = new ArrayList<String>();
        for (KeyValue keyValue : list) {
            if (!TextUtils.isEmpty(keyValue.name)) {
                strings.add(keyValue.name);
            }
        }
        return strings;
    }

    /**
     * Returns the index of the first entry whose name equals name, or 0 when none does, so a miss
     * looks like a match on the first entry; "B" in [A, B] gives 1, "C" gives 0. name must not be
     * null.
     */
    int indexOfName(String name, List<KeyValue> list) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inflates a fresh confirmation dialog on each tap and keeps it in the shared dialog field,
     * replacing any earlier one.
     */
    void showDeleteDialog() {
        dialogView = View.inflate(this, R.layout.dialog_delete, null);
        dialog = new Dialog(this, R.style.DateDialog);
        dialog.setContentView(dialogView);
        dialog.show();
        deleteMessageView = (TextView) dialogView.findViewById(R.id.tv_message);
        confirmLayout = (RelativeLayout) dialogView
                .findViewById(R.id.rl_delete_confirm);
        cancelLayout = (RelativeLayout) dialogView
                .findViewById(R.id.rl_delete_dismiss);
        dialogView.findViewById(R.id.iv_pic).setVisibility(View.VISIBLE);
        deleteMessageView.setText("确定删除此条消费记录");
        confirmLayout.setOnClickListener(new PrakConfirmClickListener(this));
        cancelLayout.setOnClickListener(new PrakDismissClickListener(this));
    }

    /**
     * Sends parking.id set to parkId to removeParkingFee, shows the loading dialog, and leaves the
     * reply to PrakDeleteCallback.
     */
    final void deleteRecord() {
        CarCostApi api = new CarCostApi(new PrakDeleteCallback(this));
        RequestParams params = new RequestParams();
        params.put("parking.id", parkId);
        api.removeParkingFee(params);
        showLoadingDialog("请稍后");

    }
}
