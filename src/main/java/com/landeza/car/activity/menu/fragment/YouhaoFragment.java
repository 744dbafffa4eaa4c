/*
 * Form for a refuelling record: it gathers date, mileage, oil type, cost, unit price, volume,
 * station and full/empty flags, checks them in a fixed order and posts them with
 * CarCostApi.addRefueling. Oil types are requested once on start; OilListCallback fills oil and
 * oilNames, and the wheel handler maps a picked name back to a row id kept in oilId. Mileage is
 * prefilled from the first car in App.userInfo when it has one. Cost and unit price each get a
 * watcher that caps them to six integer digits and one decimal digit.
 */
package com.landeza.car.activity.menu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Oil;
import com.landeza.car.wheelview.WheelDatePicker;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YouhaoFragment extends BaseFragment implements OnClickListener, ClickCallback{

    /**
     * Anchor view for the oil type wheel popup.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_youhao, null);
        dateText = (TextView) rootView.findViewById(R.id.youhao_date);
        mileageEdit = (EditText) rootView.findViewById(R.id.youhao_location);
        oilTypeText = (TextView) rootView.findViewById(R.id.youhao_oil_type);
        expenseEdit = (EditText) rootView.findViewById(R.id.youhao_cost);
        unitPriceEdit = (EditText) rootView.findViewById(R.id.youhao_price);
        volumeEdit = (EditText) rootView.findViewById(R.id.youhao_oil_vloume);
        stationEdit = (EditText) rootView.findViewById(R.id.youhao_stroldrug);
        fullCheckBox = (CheckBox) rootView.findViewById(R.id.youhao_full);
        emptyCheckBox = (CheckBox) rootView.findViewById(R.id.youhao_empty);
        // The oil wheel posts what 1 with the picked index to handler.
        oilTypePicker = new WheelPopupWindow(getActivity(), handler, 1);
        oilTypeText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        // Both money fields are capped while typing by their own watchers.
        unitPriceEdit.addTextChangedListener(new UnitPriceWatcher());
        expenseEdit.addTextChangedListener(new AmountWatcher());
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The oil list is requested before the date is set; its reply fills the wheel later.
        loadOilTypes();
        // Today's date as yyyy-MM-dd overwrites dateText each time this runs.
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        dateText.setText(dateString);
        // Mileage is prefilled only when a user, a car list with at least one car and a non-blank
        // mileage on the first car all exist.
        if (App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0)
        if (!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage))
            mileageEdit.setText(App.userInfo.cars.get(0).mileage);
    }

    TextView dateText;
    private EditText mileageEdit;
    TextView oilTypeText;
    EditText expenseEdit, unitPriceEdit, volumeEdit;
    private EditText stationEdit;
    private CheckBox fullCheckBox, emptyCheckBox;
    WheelPopupWindow oilTypePicker;

    /**
     * Only non-blank oil names, in row order, as shown on the wheel.
     */
    public List<String> oilNames = new ArrayList<>();
    /**
     * Parsed oil list; null until OilListCallback succeeds.
     */
    Oil oil;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
            case 1:
                // The index is into oilNames, which skips rows with an empty name, so the row is
                // found by counting only the named ones.
                int selected = (int)msg.obj;
                // The wheel index selects the shown text directly from oilNames.
                oilTypeText.setText(oilNames.get(selected));
                // n counts named rows only: rows ["", A, B] with index 1 set oilId from row 2, row
                // B.
                for (int i = 0, n = -1; i < oil.rows.size(); i++)
                    if (!TextUtils.isEmpty(oil.rows.get(i).name) && ++n == selected) {
                        oilId = oil.rows.get(i).id;
                        break;
                    }
                break;
            default:
                break;
            }
        }
    };
    /**
     * Id sent as refueling.oil.id; stays null until a type is picked.
     */
    String oilId;
    Dialog dialog;
    private View pickerView;
    WheelDatePicker wheelPicker;
    private Calendar calendar;

    private void loadOilTypes() {
        CarCostApi api = new CarCostApi(new OilListCallback());
        // The reply goes to OilListCallback, which appends to oilNames.
        api.getOil();
    }
    
    public class OilListCallback implements TextSelectCallback {

        @Override
        public void onTextSelected(String content) {
            try {
                // The whole reply is parsed as Oil; any failure, including a null rows list, is
                // printed and the wheel is left unfilled.
                oil = new Gson().fromJson(content, Oil.class);
                for (com.landeza.car.entitys.Oil.Info oilItem : oil.rows) {
                    if (!TextUtils.isEmpty(oilItem.name))
                        oilNames.add(oilItem.name);
                }
                // The wheel starts at index 0; oilTypeText stays blank until a pick arrives
                // through handler.
                oilTypePicker.setItems(oilNames, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }

        @Override
        public void onIndexedTextSelected(int selected, String content) {
        
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.youhao_date:
            // The date dialog is rebuilt on every tap.
            showPickerDialog();
            break;
        case R.id.youhao_oil_type:
            // Unlike the place wheels elsewhere, this one opens without checking that names are
            // loaded.
            oilTypePicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onClick2() {
        // The date is sent as shown and is not validated here.
        String date = dateText.getText().toString().trim();
        String mileage = mileageEdit.getText().toString().trim();
        String oilType = oilTypeText.getText().toString().trim();
        // The cost text is checked for "." before parseFloat, which throws on it; "0.0" parses to
        // 0 and is rejected.
        String expense = expenseEdit.getText().toString().trim();
        // Unit price and volume are only checked for being non-blank, not parsed.
        String unitPrice = unitPriceEdit.getText().toString().trim();
        String volumn = volumeEdit.getText().toString().trim();
        String station = stationEdit.getText().toString().trim();
        // Mileage must be a whole number: blank becomes 0 and fails the checks below, and "12.5"
        // throws and shows the same prompt.
        int mi;
        try {
            mi = TextUtils.isEmpty(mileage) ? 0 : Integer.parseInt(mileage);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Checks run in this order, and only the first failure is shown: mileage blank, mileage
        // not above 0, oil type, cost blank, cost "." or not above 0, unit price blank, volume
        // blank.
        if (TextUtils.isEmpty(mileage))
            Toast.makeText(getActivity(), "请输入当前里程", Toast.LENGTH_SHORT).show();
        else
            if (mi <= 0)
                Toast.makeText(getActivity(), "当前里程必须大于0", Toast.LENGTH_SHORT).show();
            else
                if (TextUtils.isEmpty(oilType))
                    Toast.makeText(getActivity(), "请选择油品种类", Toast.LENGTH_SHORT)
                            .show();
                else
                    if (TextUtils.isEmpty(expense))
                        Toast.makeText(getActivity(), "请输入加油费用",
                                Toast.LENGTH_SHORT).show();
                    else if (".".equals(expense) || Float.parseFloat(expense) <= 0)
                        Toast.makeText(getActivity(), "加油费用必须大于0", Toast.LENGTH_SHORT).show();
            else
                        if (TextUtils.isEmpty(unitPrice))
                            Toast.makeText(getActivity(), "油价不能为空",
                                    Toast.LENGTH_SHORT).show();
                        else
                            if (TextUtils.isEmpty(volumn))
                                Toast.makeText(getActivity(), "请输入加油量",
                                        Toast.LENGTH_SHORT).show();
                            else {
                                // Reached only when every check passed; oilId is the id of the
                                // last picked type.
                                RequestParams params = new RequestParams();
                                params.put("refueling.created", date);
                                params.put("refueling.expense", expense);
                                params.put("refueling.oil.id", oilId);
                                // Mileage is sent as typed, not as the parsed mi.
                                params.put("refueling.mileage", mileage);
                                params.put("refueling.volume", volumn);
                                params.put("refueling.prices", unitPrice);
                                // Station is optional and sent only when non-blank.
                                if (!TextUtils.isEmpty(station))
                                    params.put("refueling.station", station);
                                // Booleans concatenated with "" are sent as the text "true" or
                                // "false".
                                params.put("refueling.isFull", fullCheckBox.isChecked() + "");
                                params.put("refueling.isEmpty", emptyCheckBox.isChecked() + "");
                                // RecordCallback handles the reply.
                                CarCostApi api = new CarCostApi(new RecordCallback());
                                api.addRefueling(params);
                            }
        
    }
    
    /**
     * Same success handling as the other record forms: reopen AccountInfoActivity with item = 1
     * (the 油耗 page) and finish the host.
     */
    public class RecordCallback implements TextSelectCallback {
        
        @Override
        public void onTextSelected(String context) {
            try {
                JSONObject jsonObject = new JSONObject(context);
                String success = jsonObject.getString("result");
                if ("success".equals(success)) {
                    Toast.makeText(getActivity(), "添加记录成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("item", 1);
                    // Any running AccountInfoActivity is finished first, so only the new one
                    // remains.
                    if (AccountInfoActivity.currentActivity != null)
                        AccountInfoActivity.currentActivity.finish();
                    intent.setClass(getActivity(), AccountInfoActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "添加记录失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply or a missing result key lands here.
                e.printStackTrace();
                Toast.makeText(getActivity(), "添加记录失败", Toast.LENGTH_SHORT).show();
            }
        }
        
        @Override
        public void onIndexedTextSelected(int selected, String content) {
            
        }
        
    }

    /**
     * Caps cost to six integer digits and one decimal digit: "12.345" becomes "12.3", and "0012.5"
     * keeps its zeros because they are dropped only when there is no dot.
     */
    class AmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Detaching first stops setText from re-entering onTextChanged; every path attaches
            // the watcher again.
            expenseEdit.removeTextChangedListener(this);
            if (TextUtils.isEmpty(s.toString()))
                expenseEdit.addTextChangedListener(this);
            else {
                CharSequence limitKeys = s;
                DecimalFormat format = new DecimalFormat("#0.0");
                // at most six integer digits and one decimal digit
                if (s.toString().contains("."))
                    limitKeys = s.toString().replaceFirst(
                            "([\\d]{1,6})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
                else {
                    // Without a dot, leading zeros before another digit are dropped, then the text
                    // is cut to six digits: "0001234567" becomes "123456".
                    limitKeys = s.toString().replaceFirst("^0+(?=\\d)", "");
                    if (limitKeys.length() > 6)
                        limitKeys = limitKeys.subSequence(0, 6);
                }

                expenseEdit.setText(limitKeys);
                // The cursor is put at the end after the rewrite.
                expenseEdit.setSelection(limitKeys.length());
                expenseEdit.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Same cap as AmountWatcher, applied to the unit price field.
     */
    class UnitPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Detached during its own rewrite for the same reason as AmountWatcher.
            unitPriceEdit.removeTextChangedListener(this);
            if (TextUtils.isEmpty(s.toString()))
                unitPriceEdit.addTextChangedListener(this);
            else {
                CharSequence limitKeys = s;
                DecimalFormat format = new DecimalFormat("#0.0");
                // at most six integer digits and one decimal digit
                if (s.toString().contains("."))
                    limitKeys = s.toString().replaceFirst(
                            "([\\d]{1,6})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
                else {
                    limitKeys = s.toString().replaceFirst("^0+(?=\\d)", "");
                    if (limitKeys.length() > 6)
                        limitKeys = limitKeys.subSequence(0, 6);
                }
                
                unitPriceEdit.setText(limitKeys);
                unitPriceEdit.setSelection(limitKeys.length());
                // Attached again last, after the cursor move.
                unitPriceEdit.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Each call builds a fresh Dialog and WheelDatePicker in fields that the confirm and cancel
     * listeners read.
     */
    private void showPickerDialog() {
        dialog = new Dialog(getActivity(), R.style.dialog_common);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.dialog_picker);
        dialog.show();
        pickerView = dialog.findViewById(R.id.picker_view);
        wheelPicker = new WheelDatePicker(pickerView);
        wheelPicker.setMode(2);
        TextView title = (TextView) dialog.findViewById(R.id.picker_title);
        // The picker layout's title is hidden for this form.
        title.setVisibility(View.GONE);
        RelativeLayout confirm = (RelativeLayout) dialog
                .findViewById(R.id.picker_confirm);
        RelativeLayout cancel = (RelativeLayout) dialog
                .findViewById(R.id.picker_cancel);
        confirm.setOnClickListener(new DateSelectListener());
        cancel.setOnClickListener(new DialogDismissListener());
    }

    /**
     * Writes whatever date the wheel holds and closes the dialog.
     */
    class DateSelectListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String date = wheelPicker.getDate();
            dateText.setText(date);
            dialog.dismiss();
        }

    }

    /**
     * Cancel closes the current dialog and leaves dateText as it was.
     */
    class DialogDismissListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

    }

}
