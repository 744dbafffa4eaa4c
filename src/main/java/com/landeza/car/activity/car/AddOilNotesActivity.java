/*
 * Collects one refuelling record for a car and submits it to the server. initView reads the car
 * from the intent and restores per-car preferences (recent stations, last oil type). It then fills
 * defaults for time, mileage, oil type and price, and wires up clicks, checkboxes, text watchers
 * and a broadcast receiver. onClickId routes taps to the time picker dialog, the oil type list
 * dialog, the station picker screen or the save action. submitOilNotes checks the fields in a
 * fixed order and stops at the first problem with a toast; otherwise it posts the form through
 * CarServiceApi. onBackPressed asks for confirmation only when every required field holds text.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.car.adapter.OilDetailAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.OilDetail;
import com.landeza.car.wheelview.WheelTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddOilNotesActivity extends
        BaseNoTitleStatusActivity {
    private LinearLayout refuelTimeLayout;
    private LinearLayout oilTypeLayout;
    private LinearLayout stationLayout;
    private LinearLayout fullTankLayout;
    private LinearLayout emptyTankLayout;
    private EditText mileageEdit;
    private EditText remarkEdit;
    EditText amountEdit;
    private CheckBox fullTankCheckBox;
    private CheckBox emptyTankCheckBox;
    EditText volumeEdit;
    EditText priceEdit;
    TextView titleText;
    TextView refuelTimeText;
    TextView oilTypeText;
    TextView stationText;
    TextView fullTankText;
    TextView emptyTankText;
    FrameLayout saveButton;
    ImageView backButton;
    MemberCar memberCar;
    Dialog timeDialog;
    private Calendar calendar;
    String pendingText;
    WheelTimePicker wheelTimePicker;
    /**
     * Fallback oil type id, used as the preferences default for the saved choice and for the
     * default OilDetail built when nothing matches; submitOilNotes repeats the same literal
     * instead of reading this field.
     */
    private String defaultOilId = "4b9dd75e-27ce-40de-b07a-f78204c72cfa";
    private String defaultOilName = "92#无铅汽油";
    Dialog oilTypeDialog;
    private ListView oilTypeListView;
    OilDetailAdapter oilDetailAdapter;
    /**
     * totalWatcher listens to amountEdit, amountWatcher to priceEdit and unitPriceWatcher to
     * volumeEdit; they are attached at the end of initView, after the default price is written, so
     * those initial setText calls do not reach them.
     */
    TextWatcher totalWatcher = new OilTotalWatcher(this);
    TextWatcher amountWatcher = new OilAmountWatcher(this);
    TextWatcher unitPriceWatcher = new OilUnitPriceWatcher(this);
    /**
     * Oil type choices; initView replaces this with the cached list, which may be null when
     * nothing is cached.
     */
    List<OilDetail> oilDetails = new ArrayList<OilDetail>();
    /**
     * Current oil type; initView always leaves it non-null, because a default with price 5.69 is
     * created when no cached entry matches.
     */
    OilDetail selectedOil;
    private String savedOilId = "";
    RelativeLayout rootLayout;
    /**
     * Station chosen on OilStationActivity and set in onActivityResult; its title is sent as
     * "station", and it is passed back to that screen on the next visit.
     */
    PoiItem selectedPoi;
    Dialog confirmDialog;
    /**
     * Recently used stations for this car, decoded from JSON stored in preferences; an empty list
     * when nothing is stored.
     */
    List<PoiItem> lastStations;
    /**
     * Registered for the "com.landeza.car.activity.model.oil" action in initView and unregistered
     * in onDestroy.
     */
    BroadcastReceiver stationReceiver = new AddOilNotesStationReceiver(this);

    @Override
    protected void initView() {
        setContentView(R.layout.ac_car_add_oil_notes);
        NetUtils.logPoint("184-83");
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
        // Needs a logged-in App.currentUser and a non-null "memberCar" extra. Preferences are stored
        // per member, and keys inside are prefixed with the car id.
        preferences = getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
        // The key is the car id followed by "lastStation", so each car keeps its own station
        // history; "" means nothing is stored.
        String stations = preferences.getString(memberCar.getCarId() + "lastStation", "");
        if (!TextUtils.isEmpty(stations)) {
            // The TypeToken subclass supplies the generic list type Gson needs to build a
            // List<PoiItem> from the stored JSON.
            lastStations = App.getGson().fromJson(stations, new AddOilNotesStationListToken(this).getType());
        } else {
            lastStations = new ArrayList<>();
        }
        preferencesEditor = preferences.edit();
        refuelTimeLayout = (LinearLayout) findViewById(R.id.ac_car_add_oil_notes_time_layout);
        oilTypeLayout = (LinearLayout) findViewById(R.id.ac_car_add_oil_notes_oiltype_layout);
        stationLayout = (LinearLayout) findViewById(R.id.ac_car_add_oil_notes_station_layout);
        refuelTimeText = (TextView) findViewById(R.id.ac_car_add_oil_notes_time_text);
        fullTankLayout = (LinearLayout) findViewById(R.id.ac_car_add_oil_notes_fulltank_layout);
        emptyTankLayout = (LinearLayout) findViewById(R.id.ac_car_add_oil_notes_emptytank_layout);
        mileageEdit = (EditText) findViewById(R.id.ac_car_add_oil_notes_mileage_edit);
        oilTypeText = (TextView) findViewById(R.id.ac_car_add_oil_notes_oiltype_text);
        amountEdit = (EditText) findViewById(R.id.ac_car_add_oil_notes_amount_edit);
        volumeEdit = (EditText) findViewById(R.id.ac_car_add_oil_notes_volume_edit);
        priceEdit = (EditText) findViewById(R.id.ac_car_add_oil_notes_price_edit);
        remarkEdit = (EditText) findViewById(R.id.ac_car_add_oil_notes_remark_edit);
        stationText = (TextView) findViewById(R.id.ac_car_add_oil_notes_station_text);
        fullTankCheckBox = (CheckBox) findViewById(R.id.ac_car_add_oil_notes_fulltank_checkbox);
        emptyTankCheckBox = (CheckBox) findViewById(R.id.ac_car_add_oil_notes_emptytank_checkbox);
        fullTankText = (TextView) findViewById(R.id.ac_car_add_oil_notes_fulltank_text);
        emptyTankText = (TextView) findViewById(R.id.ac_car_add_oil_notes_emptytank_text);
        saveButton = (FrameLayout) findViewById(R.id.ac_car_add_oil_notes_save);
        // The default time is now, in the same "yyyy年MM月dd日 HH:mm" layout that submitOilNotes
        // converts back to "yyyy-MM-dd HH:mm:00".
        refuelTimeText.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date()));
        // Prefills the car's recorded mileage as plain digits, which submitOilNotes parses back
        // with Integer.parseInt.
        mileageEdit.setText(memberCar.getMileage() + "");
        refuelTimeLayout.setOnClickListener(this);
        oilTypeLayout.setOnClickListener(this);
        stationLayout.setOnClickListener(this);
        oilTypeText.setOnClickListener(this);
        stationText.setOnClickListener(this);
        fullTankLayout.setOnClickListener(this);
        emptyTankLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // These listeners react to the checkboxes themselves; taps on the surrounding rows become
        // performClick calls in onClickId.
        fullTankCheckBox.setOnCheckedChangeListener(new OilNotesCheckListener(this));
        emptyTankCheckBox.setOnCheckedChangeListener(new OilNotesSecondCheckListener(this));
        initTitleBar();
        remarkEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        remarkEdit.setSingleLine(false);
        remarkEdit.setHorizontallyScrolling(false);
        remarkEdit.setVerticalScrollBarEnabled(true);
        // Oil types are cached in the member's preferences under "oiltype"; they are requested
        // from the server only when no list is cached.
        oilDetails = CommonUtils.getFromPrefs(App.currentUser.memberId, "oiltype", new OilDetailListToken(this).getType());
        if (oilDetails != null && oilDetails.size() > 0) {
            // The last oil chosen for this car is stored under the car id plus "oil"; when none is
            // stored, the default id is searched for instead.
            savedOilId = preferences.getString(memberCar.getCarId() + "oil", defaultOilId);
            if (!TextUtils.isEmpty(savedOilId)) {
                for (OilDetail detail : oilDetails) {
                    // The loop does not break, so if two entries share the id the later one wins;
                    // each match also writes its name and price into the form.
                    if (detail.id.equals(savedOilId)) {
                        selectedOil = detail;
                        oilTypeText.setText(detail.oil);
                        priceEdit.setText(detail.price + "");
                    }
                }
            }
        } else {
            // With no cached list nothing can match, so selectedOil stays null and the default
            // below is applied.
            loadOilTypes();
        }
        // Reached when no cached entry matches the saved id or nothing is cached; the default uses
        // price 5.69 and defaultOilName.
        if (selectedOil == null) {
            selectedOil = new OilDetail(defaultOilId, 5.69f, defaultOilName);
            oilTypeText.setText(selectedOil.oil);
            priceEdit.setText(selectedOil.price + "");
        }
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.landeza.car.activity.model.oil");
        registerReceiver(stationReceiver, actionFilter);
        amountEdit.addTextChangedListener(totalWatcher);
        priceEdit.addTextChangedListener(amountWatcher);
        volumeEdit.addTextChangedListener(unitPriceWatcher);
        rootLayout = (RelativeLayout) findViewById(R.id.ac_car_add_oil_notes_root_layout);
        // The global layout listener is notified on every layout pass of the root view.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OilKeyboardLayoutListener(this));
    }

    @Override
    public void onClickId(int clickId) {
        switch (clickId) {
            case R.id.basetitlebar_back_button:
                NetUtils.logPoint("210-1");
                onBackPressed();
                break;
            case R.id.ac_car_add_oil_notes_time_layout:
                showDatePicker();
                break;
            case R.id.ac_car_add_oil_notes_oiltype_layout:
            case R.id.ac_car_add_oil_notes_oiltype_text:
                NetUtils.logPoint("210-5");
                showOilTypeDialog();
                break;

            case R.id.ac_car_add_oil_notes_station_layout:
            case R.id.ac_car_add_oil_notes_station_text:
                NetUtils.logPoint("210-4");
                Intent intent = new Intent(this, OilStationActivity.class);
                intent.putExtra("memberCar", memberCar);
                if (selectedPoi != null) {
                    intent.putExtra("PoiItem", selectedPoi);
                }
                // onActivityResult does not check this request code; it reads the chosen PoiItem
                // from the "data" extra.
                startActivityForResult(intent, 200);
                break;
            case R.id.ac_car_add_oil_notes_fulltank_layout:
                // performClick toggles the checkbox and runs its OnCheckedChangeListener, as if
                // the box itself were tapped.
                fullTankCheckBox.performClick();
                break;
            case R.id.ac_car_add_oil_notes_emptytank_layout:
                emptyTankCheckBox.performClick();
                break;
            case R.id.ac_car_add_oil_notes_save:
                NetUtils.logPoint("210-6");
                submitOilNotes();
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.basetitlebar_textview);
        backButton = (ImageView) findViewById(R.id.basetitlebar_back_button);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.car_oil_notes);
        findViewById(R.id.basetitlebar_front_view).setBackgroundColor(getResources().getColor(R.color.red));
    }

    private void showDatePicker() {
        // Each call builds a fresh dialog and Calendar, replacing the timeDialog, calendar and
        // wheelTimePicker fields.
        timeDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        calendar = Calendar.getInstance();
        timeDialog.setContentView(R.layout.dialog_time_picker);
        timeDialog.show();
        pickerView = timeDialog.findViewById(R.id.dialog_time_picker);
        ((TextView)timeDialog.findViewById(R.id.dialog_time_picker_title)).setText("加油时间");
        wheelTimePicker = new WheelTimePicker(pickerView);
        // The year comes from the first four characters of the purchase time when one is set; a
        // non-numeric prefix is reported through uploadException and falls back to the current
        // year.
        if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
            try {
                wheelTimePicker.setYear(Integer.parseInt(memberCar.getBuyTime().substring(0, 4)));
            } catch (NumberFormatException e) {
                CommonUtils.uploadException("记录油耗页面，购车日期年份转换数字出错", e);
                wheelTimePicker.setYear(calendar.get(Calendar.YEAR));
            }
        } else {
            wheelTimePicker.setYear(calendar.get(Calendar.YEAR));
        }
        wheelTimePicker.setMonth(calendar.get(Calendar.YEAR) + 1);
        // showDateTimePicker differs from this method only in its layout, this mode value and its
        // two button listeners.
        wheelTimePicker.setMode(1);
        RelativeLayout confirmLayout = (RelativeLayout)timeDialog.findViewById(R.id.ok_view);
        RelativeLayout cancelLayout = (RelativeLayout)timeDialog.findViewById(R.id.cancle_view);
        confirmLayout.setOnClickListener(new OilNotesSubmitListener(this));
        cancelLayout.setOnClickListener(new AddOilNotesDismissListener(this));
    }

    /**
     * Shared by both picker methods; it holds the picker view of whichever dialog was opened last.
     */
    private View pickerView;

    /**
     * Same steps as showDatePicker, but with the dialog_datetime_picker layout, mode 3, and
     * AddOilNotesSaveListener and AddOilNotesCancelListener on the buttons.
     */
    final void showDateTimePicker() {
        timeDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        calendar = Calendar.getInstance();
        timeDialog.setContentView(R.layout.dialog_datetime_picker);
        timeDialog.show();
        pickerView = timeDialog.findViewById(R.id.dialog_time_picker);
        ((TextView)timeDialog.findViewById(R.id.dialog_time_picker_title)).setText("加油时间");
        wheelTimePicker = new WheelTimePicker(pickerView);
        if (!TextUtils.isEmpty(memberCar.getBuyTime())) {
            try {
                wheelTimePicker.setYear(Integer.parseInt(memberCar.getBuyTime().substring(0, 4)));
            } catch (NumberFormatException e) {
                CommonUtils.uploadException("记录油耗页面，购车日期年份转换数字出错", e);
                wheelTimePicker.setYear(calendar.get(Calendar.YEAR));
            }
        } else {
            wheelTimePicker.setYear(calendar.get(Calendar.YEAR));
        }
        wheelTimePicker.setMonth(calendar.get(Calendar.YEAR) + 1);
        wheelTimePicker.setMode(3);
        RelativeLayout confirmLayout = (RelativeLayout)timeDialog.findViewById(R.id.ok_view);
        RelativeLayout cancelLayout = (RelativeLayout)timeDialog.findViewById(R.id.cancle_view);
        confirmLayout.setOnClickListener(new AddOilNotesSaveListener(this));
        cancelLayout.setOnClickListener(new AddOilNotesCancelListener(this));
    }

    /**
     * With a null or empty list nothing is shown, although oilTypeDialog is still created and
     * replaced.
     */
    void showOilTypeDialog() {
        oilTypeDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        oilTypeDialog.setContentView(R.layout.dialog_oil_type);
        if (oilDetails != null && oilDetails.size() > 0) {
            oilTypeDialog.show();
            oilTypeListView = (ListView) oilTypeDialog.findViewById(R.id.ac_oil_type_list_listview);
            if (selectedOil != null) {
                // The adapter receives the current selection's id, or "" when there is none.
                oilDetailAdapter = new OilDetailAdapter(this, oilDetails, selectedOil.id);
            } else {
                oilDetailAdapter = new OilDetailAdapter(this, oilDetails, "");
            }
            oilTypeListView.setAdapter(oilDetailAdapter);
            oilTypeListView.setOnItemClickListener(new AddOilNotesOilItemClickListener(this));
        }
    }

    /**
     * The result arrives through AddOilNotesOilTypeCallback, which holds this activity.
     */
    void loadOilTypes() {
        new CarServiceApi(new AddOilNotesOilTypeCallback(this)).getRefuelOil();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned intent with a "data" extra is used, whatever the request or result
            // code; a missing PoiItem leaves the previous station in place.
            selectedPoi = data.getParcelableExtra("data");
            if (selectedPoi != null) {
                stationText.setText(selectedPoi.getTitle());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stationReceiver);
    }

    /**
     * Checks run in the order time, mileage, oil, amount, price, volume; the first failure shows a
     * toast and returns without sending a request.
     */
    public void submitOilNotes() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        String refuelDate = refuelTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(refuelDate)) {
            Toast.makeText(this, "请选择加油时间", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Converts "yyyy年MM月dd日 HH:mm" to "yyyy-MM-dd HH:mm:00", adding the seconds that the
            // form never shows.
            params.put("refuelTime", refuelDate.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "") + ":00");
        }
        int mileage = 0;
        String mil = mileageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mil)) {
            Toast.makeText(this, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                // Trailing units are cut by length: "1200km" drops two characters to give 1200,
                // while "1200k" or "1200m" drop one; any other text goes to parseInt unchanged.
                if (mil.contains("km")) {
                    mileage = Integer.parseInt(mil.substring(0, mil.length() - 2));
                } else if (mil.contains("k")) {
                    mileage = Integer.parseInt(mil.substring(0, mil.length() - 1));
                } else if (mil.contains("m")) {
                    mileage = Integer.parseInt(mil.substring(0, mil.length() - 1));
                } else {
                    mileage = Integer.parseInt(mil);
                }
                // Zero or negative readings stop here; a valid mileage is sent as a string.
                if (mileage <= 0) {
                    Toast.makeText(this, "当前里程不能小于等于0km", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    params.put("mileage", "" + mileage);
                }
            } catch (NumberFormatException e) {
                // Non-numeric mileage stops the submit here, with a toast.
                Toast.makeText(this, "请输入正确当前里程", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Falls back to the same id as defaultOilId when the selection is missing or has an empty
        // id.
        if (selectedOil != null && !TextUtils.isEmpty(selectedOil.id)) {
            params.put("oil", selectedOil.id);
        } else {
            params.put("oil", "4b9dd75e-27ce-40de-b07a-f78204c72cfa");
        }
        // Each parser returns 0 for an empty field, -1 for text that is not a positive number, and
        // otherwise the value; the chain below checks amount, then price, then volume, and reports
        // only the first problem.
        float expense = parseAmount();
        float prices = parsePrice();
        float volume = parseVolume();
        if (expense == 0) {
            Toast.makeText(this, "请输入加油金额", Toast.LENGTH_SHORT).show();
        } else if (expense == -1) {
            Toast.makeText(this, "请输入正确加油金额", Toast.LENGTH_SHORT).show();
        } else if (prices == 0) {
            Toast.makeText(this, "请输入油价", Toast.LENGTH_SHORT).show();
        } else if (prices == -1) {
            Toast.makeText(this, "请输入正确油价", Toast.LENGTH_SHORT).show();
        } else if (volume == 0) {
            Toast.makeText(this, "请输入加油量", Toast.LENGTH_SHORT).show();
        } else if (volume == -1) {
            Toast.makeText(this, "请输入正确加油量", Toast.LENGTH_SHORT).show();
        } else {
            params.put("expense", "" + expense);
            params.put("prices", "" + prices);
            params.put("volume", "" + volume);
            // The station is optional and is omitted when none was chosen.
            if (selectedPoi != null) {
                params.put("station", selectedPoi.getTitle());
            }
            // The position comes from Constant at the moment of saving, not from the chosen
            // station.
            params.put("lng", "" + Constant.longitude);
            params.put("lat", "" + Constant.latitude);
            params.put("carId", memberCar.getCarId());
            // Checkbox states are sent as "1" or "0".
            params.put("isEmpty", "" + (emptyTankCheckBox.isChecked() ? 1 : 0));
            params.put("isFull", "" + (fullTankCheckBox.isChecked() ? 1 : 0));
            String remark = remarkEdit.getText().toString().trim();
            // The remark is sent only when SpanUtils.hasAnyEmpty returns false for the trimmed
            // text.
            if (!(SpanUtils.hasAnyEmpty(remark))) {
                params.put("remark", remark);
            }
            // Reached only when every check passed; AddOilNotesSaveCallback receives the server's
            // answer.
            new CarServiceApi(new AddOilNotesSaveCallback(this)).addRefuel(params);
        }
    }

    /**
     * Example: "" gives 0, "0" or "-3" give -1, "abc" shows a toast and gives -1, and "150.5"
     * gives 150.5. Unlike the price and volume parsers, this one also shows its own toast on
     * unparsable text.
     */
    public float parseAmount() {
        String amount = amountEdit.getText().toString().trim();
        float expense = 0;
        if (!TextUtils.isEmpty(amount)) {
            try {
                expense = Float.parseFloat(amount);
                if (expense <= 0) {
                    expense = -1;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确加油金额", Toast.LENGTH_SHORT).show();
                expense = -1;
            }
        }
        return expense;
    }

    public float parsePrice() {
        String amount = priceEdit.getText().toString().trim();
        float prices = 0;
        if (!TextUtils.isEmpty(amount)) {
            // Setting -1 before parsing means a NumberFormatException leaves -1, so non-empty text
            // that cannot be parsed is never reported as empty.
            prices = -1;
            try {
                prices = Float.parseFloat(amount);
                if (prices <= 0) {
                    prices = -1;
                }
            } catch (NumberFormatException e) {
                // unparsable input stays -1
            }
        }
        return prices;
    }

    /**
     * Same rules as parsePrice, applied to volumeEdit: 0 for empty, and -1 for invalid or
     * non-positive input.
     */
    public float parseVolume() {
        String amount = volumeEdit.getText().toString().trim();
        float volume = 0;
        if (!TextUtils.isEmpty(amount)) {
            volume = -1;
            try {
                volume = Float.parseFloat(amount);
                if (volume <= 0) {
                    volume = -1;
                }
            } catch (NumberFormatException e) {
                // unparsable input stays -1
            }
        }
        return volume;
    }

    @Override
    public void onBackPressed() {
        String time = refuelTimeText.getText().toString().trim();
        String mil = mileageEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        String volume = volumeEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        // Leaves at once if any required field is empty; only a fully filled form prompts the save
        // confirmation.
        if (selectedOil == null || TextUtils.isEmpty(time)
                || TextUtils.isEmpty(mil) || TextUtils.isEmpty(amount)
                || TextUtils.isEmpty(volume) || TextUtils.isEmpty(price)) {
            super.onBackPressed();
        } else {
            // The confirm dialog's buttons are handled by OilNotesActionListener, which holds this
            // activity.
            confirmDialog = DialogFactory.createConfirmDialog("信息已变更，是否保存", this,
                    new OilNotesActionListener(this));
            confirmDialog.show();
        }
    }
}
