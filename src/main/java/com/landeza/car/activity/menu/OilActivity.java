/*
 * Shows one saved refuelling record, loaded by the id in the intent extra "data", and lets it be
 * edited, saved or deleted. initView wires the views and starts two CarCostApi requests: the
 * fuel-type list and the record itself. It then locks every input, so the form starts read-only.
 * fillOilData copies the first returned row into the views and keeps the fuel id in oilId, and
 * setEditable unlocks the inputs and adds the price and amount watchers. saveOil validates the
 * form text and sends it with recordId and oilId to updateRefueling, while deleteRecord sends
 * recordId to removeRefueling.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.landeza.car.entitys.Oil;
import com.landeza.car.entitys.OilInfo;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 加油
 */
public class OilActivity extends BaseActivity {

    public List<String> items = new ArrayList<String>();
    /**
     * Reply of the record request; fillOilData reads only its first row.
     */
    OilInfo oilInfo;
    /**
     * Opened from onClickId when the fuel-type view is tapped while the activity is that view's
     * listener.
     */
    WheelPopupWindow oilTypePopup;

    private Button saveButton;

    TextView dateView;

    private EditText mileageEdit;

    TextView oilTypeView;

    EditText expenseEdit;

    EditText priceEdit;

    EditText volumeEdit;

    private EditText stationEdit;

    private CheckBox fullCheck;

    private CheckBox emptyCheck;

    /**
     * Id of the shown record, taken from the intent extra "data" and sent with the load, update
     * and delete requests.
     */
    private String recordId;
    /**
     * Sent as refueling.oil.id on save; fillOilData sets it only when the record has an oil entry,
     * and saveOil does not derive it from the displayed fuel name.
     */
    String oilId;
    Oil oil;

    private View rootView;
    private ImageView backButton;

    private TextView titleView;
    TextView editButton;

    /**
     * Handed to the fuel-type popup in initView.
     */
    Handler handler = new OilHandler(this);

    @Override
    protected void initView() {
        rootView = View.inflate(this, R.layout.activity_oil, null);
        rootView.findViewById(R.id.iv_prompt).setVisibility(View.VISIBLE);
        mContext = this;
        setContentView(rootView);
        dateView = (TextView) rootView.findViewById(R.id.text_view_fuel_date);
        mileageEdit = (EditText) rootView
                .findViewById(R.id.edit_text_fuel_now_mileage);
        oilTypeView = (TextView) rootView.findViewById(R.id.text_view_fuel_type);
        expenseEdit = (EditText) rootView.findViewById(R.id.edit_text_fuel_spend);
        priceEdit = (EditText) rootView.findViewById(R.id.edit_text_fuel_price);
        volumeEdit = (EditText) rootView
                .findViewById(R.id.edit_text_fuel_quantity);
        stationEdit = (EditText) rootView.findViewById(R.id.edit_text_oliy_address);
        fullCheck = (CheckBox) rootView.findViewById(R.id.check_box_full_tank);
        emptyCheck = (CheckBox) rootView.findViewById(R.id.check_box_empty_tank);
        saveButton = (Button) rootView.findViewById(R.id.button_continue_add);
        // The activity is this button's listener, and onClickId maps its id to the delete
        // confirmation, not to saving.
        saveButton.setOnClickListener(this);

        oilTypePopup = new WheelPopupWindow(this, handler, 1);
        oilTypeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        // The fuel list and record requests both start here, before the inputs are locked below;
        // nothing in this method waits for their replies.
        loadOilInfo();

        recordId = getIntent().getStringExtra("data");
        loadRecord(recordId);

        initTitleBar();
        // Locking has to come after the setOnClickListener calls above, because Android's
        // setOnClickListener makes a view clickable again.
        dateView.setClickable(false);
        mileageEdit.setFocusable(false);
        // Replaces the activity as the fuel-type view's listener while the form is read-only;
        // setEditable puts the activity back.
        oilTypeView.setOnClickListener(new OilNoopClickListener(this));
        priceEdit.setFocusable(false);
        volumeEdit.setFocusable(false);
        stationEdit.setFocusable(false);
        expenseEdit.setFocusable(false);
        // Both checkboxes still show the loaded full and empty flags but cannot be toggled until
        // setEditable.
        emptyCheck.setClickable(false);
        fullCheck.setClickable(false);

    }

    /**
     * Title-bar views are found through the activity rather than rootView, which works because
     * rootView is already the content view.
     */
    void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        backButton.setOnClickListener(new OilBackClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("油耗");

        editButton = (TextView) findViewById(R.id.tv_top_right);
        editButton.setText("编辑");
        // This first listener is replaced in setEditable, so it only answers taps made while the
        // form is read-only.
        editButton.setOnClickListener(new OilSaveClickListener(this));

    }

    /**
     * Undoes each lock from initView. setFocusable(false) also cleared touch-mode focus, so every
     * EditText needs setFocusableInTouchMode(true) as well to take a tap again.
     */
    final void setEditable() {
        dateView.setClickable(true);
        mileageEdit.setFocusable(true);
        mileageEdit.setFocusableInTouchMode(true);
        // Puts the activity back as listener so onClickId can open the fuel-type popup.
        oilTypeView.setOnClickListener(this);
        priceEdit.setFocusable(true);
        priceEdit.setFocusableInTouchMode(true);
        volumeEdit.setFocusable(true);
        volumeEdit.setFocusableInTouchMode(true);
        stationEdit.setFocusable(true);
        stationEdit.setFocusableInTouchMode(true);

        expenseEdit.setFocusable(true);
        expenseEdit.setFocusableInTouchMode(true);

        emptyCheck.setClickable(true);
        fullCheck.setClickable(true);
        // The price and amount watchers are added only here, so they do not run while fillOilData
        // fills the read-only form.
        priceEdit.addTextChangedListener(new OilUnitPriceWatcher(this));
        expenseEdit.addTextChangedListener(new OilAmountWatcher(this));

        // Shows the two top icons again, which fillOilData hides when the record has no station.
        rootView.findViewById(R.id.iv_top_left).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_top_right).setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // From here the edit button answers with a different listener than the one set in
        // initTitleBar.
        editButton.setOnClickListener(new OilRefreshClickListener(this));
    }

    /**
     * Asks for the single record whose refueling.id is id; the reply goes to OilInfoCallback.
     */
    private void loadRecord(String id) {
        RequestParams params = new RequestParams();
        params.put("refueling.id", id);
        new CarCostApi(new OilInfoCallback(this)).findRefueling(params);
    }

    /**
     * Does nothing when oilInfo is null or has no rows; otherwise only the first row is shown.
     */
    final void fillOilData() {
        if (oilInfo != null && oilInfo.rows.size() > 0) {
            OilInfo.Info info = oilInfo.rows.get(0);
            // created.time is epoch milliseconds as text; it is parsed to long and shown as
            // yyyy-MM-dd in the device time zone, so "0" shows as 1970-01-01 where the zone is
            // UTC.
            if (info.created != null
                    && !TextUtils.isEmpty(info.created.time)) {
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String time = format.format(Long
                        .parseLong(info.created.time));
                dateView.setText(time);

            }
            mileageEdit.setText(info.mileage + "");
            if (info.oil != null) {
                if (!TextUtils.isEmpty(info.oil.name)) {
                    oilTypeView.setText(info.oil.name);
                }
                // This oil price is overwritten a few lines below by info.prices, so the record's
                // own price is what stays in priceEdit.
                if (!TextUtils.isEmpty(info.oil.value)) {
                    priceEdit.setText(info.oil.value);
                }
            }
            if (info.oil != null) {
                oilId = info.oil.id;
            }

            expenseEdit.setText(info.expense + "");
            priceEdit.setText(info.prices + "");
            volumeEdit.setText(info.volume + "");
            // With no station the two top icons are hidden; setEditable shows them again.
            if (!TextUtils.isEmpty(info.station)) {
                stationEdit.setText(info.station);
            } else {
                rootView.findViewById(R.id.iv_top_left)
                        .setVisibility(View.GONE);
                rootView.findViewById(R.id.iv_top_right).setVisibility(
                        View.GONE);

            }
            fullCheck.setChecked(info.isFull);
            emptyCheck.setChecked(info.isEmpty);
        }
    }

    /**
     * Maps a clicked view id to its action; ids with no case are ignored.
     */
    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.text_view_fuel_type:
                oilTypePopup.showAtLocation(rootView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.text_view_fuel_date:
                showDatePicker();
                break;
            // button_continue_add opens the delete confirmation.
            case R.id.button_continue_add:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Asks for the list of fuel types; the reply goes to OilListCallback.
     */
    private void loadOilInfo() {
        new CarCostApi(new OilListCallback(this)).getOil();
    }

    /**
     * 保存油耗记录
     */
    public void saveOil() {
        // Every field is read trimmed, so whitespace-only input counts as empty.
        String date = dateView.getText().toString().trim();
        String mileage = mileageEdit.getText().toString().trim();
        String oilType = oilTypeView.getText().toString().trim();
        String expense = expenseEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String volume = volumeEdit.getText().toString().trim();
        String station = stationEdit.getText().toString().trim();

        // Checks run in form order and stop at the first failure with one toast, so the request is
        // sent only when all pass.
        if (TextUtils.isEmpty(mileage)) {
            Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        }
        int mi;
        // Mileage must be a whole number above zero: "12000" passes, while "12.5" fails to parse
        // and "0" fails the next check.
        try {
            mi = Integer.parseInt(mileage);
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mi <= 0) {
            Toast.makeText(mContext, "当前里程必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(oilType)) {
            Toast.makeText(mContext, "请选择油品种类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(expense)) {
            Toast.makeText(mContext, "请输入加油费用", Toast.LENGTH_SHORT).show();
            return;
        } else if (".".equals(expense) || Float.parseFloat(expense) <= 0) {
            Toast.makeText(mContext, "加油费用必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }
        // Price and volume are only checked for presence, not for their value.
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(mContext, "油价不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(volume)) {
            Toast.makeText(mContext, "请输入加油量", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("refueling.id", recordId);
        // The date goes as the displayed yyyy-MM-dd text.
        params.put("refueling.created", date);
        params.put("refueling.expense", expense);
        params.put("refueling.oil.id", oilId);
        params.put("refueling.mileage", mileage);
        params.put("refueling.volume", volume);

        params.put("refueling.prices", price);
        // Station is optional and left out of the request when empty.
        if (!TextUtils.isEmpty(station)) {
            params.put("refueling.station", station);
        }
        // The two flags are sent as the text "true" or "false".
        params.put("refueling.isFull", "" + fullCheck.isChecked());
        params.put("refueling.isEmpty", "" + emptyCheck.isChecked());
        new CarCostApi(new OilSaveCallback(this)).updateRefueling(params);
        // The loading dialog appears after the request has been started.
        showLoadingDialog("请稍后");

    }

    WheelDatePicker wheelPicker;
    Dialog dialog;
    private Calendar calendar;
    private View datePickerView;

    /**
     * Builds a new date dialog on every call and stores it in the dialog field, which
     * showDeleteDialog also uses, so that field holds whichever dialog was opened last.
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
        // Confirm and dismiss each get their own listener object bound to this activity.
        confirmLayout.setOnClickListener(new OilDateClickListener(this));
        dismissLayout.setOnClickListener(new OilDismissClickListener(this));

    }

    private View dialogView;
    private RelativeLayout confirmLayout;

    private RelativeLayout cancelLayout;
    private TextView deleteMessageView;

    /**
     * Inflates a fresh confirmation dialog on each tap and keeps it in the shared dialog field;
     * its confirm and cancel areas get their own listeners.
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
        confirmLayout.setOnClickListener(new OilConfirmClickListener(this));
        cancelLayout.setOnClickListener(new OilDismissClickListener2(this));
    }

    /**
     * Sends refueling.id set to recordId to removeRefueling, shows the loading dialog, and leaves
     * the reply to OilDeleteCallback.
     */
    final void deleteRecord() {
        CarCostApi api = new CarCostApi(new OilDeleteCallback(this));
        RequestParams params = new RequestParams();
        params.put("refueling.id", recordId);
        api.removeRefueling(params);
        showLoadingDialog("请稍后");
    }
}
