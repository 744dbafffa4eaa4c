/*
 * Form for entering a fine record: it gathers date, place, status, amount, points, code,
 * description and remark, checks them and posts them with CarCostApi.addFineRecord. The place is
 * chosen with three cascading wheel pickers fed by CarInfoApi; the province list is requested once
 * on start, and every province or city pick, or name-based preselection, requests the next level
 * by id. The shared handler carries location names (what 1 to 3) and wheel picks (what 5 to 7),
 * which update the item lists, name lists, texts and ids held as fields. A Baidu LocationClient
 * runs from onActivityCreated until onDestroy.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.DateUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.wheelview.WheelDatePicker;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeizhangFragment extends BaseFragment implements OnClickListener, ClickCallback{
    
    /**
     * Kept as the anchor view that every wheel popup is shown against.
     */
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's params are not resolved against the
        // container.
        rootView = View.inflate(getActivity(), R.layout.fragment_weizhang, null);
        // Views are looked up once here; the handler and callbacks later write into these fields.
        dateText = (TextView) rootView.findViewById(R.id.weizhang_date);
        provinceText = (TextView) rootView.findViewById(R.id.weizhang_province);
        cityText = (TextView) rootView.findViewById(R.id.weizhang_city);
        districtText = (TextView) rootView.findViewById(R.id.weizhang_district);
        statusText = (TextView) rootView.findViewById(R.id.weizhang_status);
        addressEdit = (EditText) rootView.findViewById(R.id.weizhang_address);
        descriptionEdit = (EditText) rootView
                .findViewById(R.id.weizhang_description);
        codeEdit = (EditText) rootView.findViewById(R.id.weizhang_code);
        expenseEdit = (EditText) rootView.findViewById(R.id.weizhang_expense);
        scoreEdit = (EditText) rootView.findViewById(R.id.weizhang_degree);
        remarkEdit = (EditText) rootView.findViewById(R.id.weizhang_remark);
        // The handler below acts on what 5, 6 and 7 as province, city and district picks, with an
        // Integer index in obj. Status (8) goes to WeizhangHandler, whose case 8 shows the pick.
        provincePicker = new WheelPopupWindow(getActivity(), handler, 5);
        cityPicker = new WheelPopupWindow(getActivity(), handler, 6);
        districtPicker = new WheelPopupWindow(getActivity(), handler, 7);
        statusPicker = new WheelPopupWindow(getActivity(), new WeizhangHandler(this), 8);
        dateText.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        districtText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        // The order matters to onClick2, which sends status 1 for the first name and 2 for any
        // other text.
        statusNames.add("未处理");
        statusNames.add("已处理");
        // The status wheel is filled once here and starts at index 0.
        statusPicker.setItems(statusNames, 0);
        // Caps the expense entry to six integer digits and one decimal digit while typing.
        expenseEdit.addTextChangedListener(new AmountWatcher());
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default date is filled first, then location starts, then the province list is
        // requested; FirstListCallback only preselects by locationName if that name has already
        // arrived.
        fillDefaultDate();
        initLocation();
        loadProvinces();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client was started with a 5000 ms scan span, so it is stopped here to end the
        // periodic requests tied to this fragment.
        locationClient4.stop();
    }

    TextView dateText, provinceText, cityText, districtText, statusText;
    private EditText addressEdit, descriptionEdit, codeEdit;
    EditText expenseEdit;
    private EditText scoreEdit, remarkEdit;
    WheelPopupWindow provincePicker, cityPicker, districtPicker;
    private WheelPopupWindow statusPicker;
    /**
     * Ids sent with the record; null until picked or preselected, and reset to null when a higher
     * level changes.
     */
    String provinceId, cityId, districtId;
    /**
     * cityName is set from the location result and matched by SecondListCallback.
     */
    String provinceName, cityName, districtName;
    
    /**
     * Each name list holds only the non-empty names of its item list, so a wheel index is not
     * directly a row index.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<String> cityNames = new ArrayList<>();
    public List<String> districtNames = new ArrayList<>();
    public List<String> statusNames = new ArrayList<>();
    
    /**
     * Every wheel pick and location result passes through here; obj holds a String for what 1 to 3
     * and an Integer index for what 5 to 7.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // Each location message builds a fresh callback and feeds it the name in obj, so obj
            // must be non-null.
            case 1:// city location callback
                CityLocationCallback cityLocationCallback = new CityLocationCallback();
                cityLocationCallback.onTextSelected(msg.obj.toString());
                break;
            case 2:// province location callback
                LocationCallback locationCallback = new LocationCallback();
                locationCallback.onTextSelected(msg.obj.toString());
                break;
            case 3:// district location callback
                DistrictCallback districtCallback = new DistrictCallback();
                districtCallback.onTextSelected(msg.obj.toString());
                break;
            case 5:
                int selected = (int) msg.obj;
                // n counts only named rows: rows ["", A, B] with index 1 give i = 2, row B,
                // matching the name list the wheel showed.
                for (int i = 0, n = -1; i < provinceItems.size(); i++)
                    if (!TextUtils.isEmpty(provinceItems.get(i).name) && ++n == selected) {
                        selected = i;
                        break;
                    }
                if (!TextUtils.isEmpty(provinceItems.get(selected).name)) {
                    provinceText.setText(provinceItems.get(selected).name);
                    loadCities(provinceItems.get(selected).id);
                    provinceId = provinceItems.get(selected).id;
                    // A new province makes the held city and district stale. Their ids and texts
                    // stay empty until a new city or district is chosen or preselected.
                    cityId = districtId = null;
                    cityText.setText("");
                    districtText.setText("");
                }
                break;
            case 6:
                selected = (int) msg.obj;
                for (int i = 0, n = -1; i < cityItems.size(); i++)
                    if (!TextUtils.isEmpty(cityItems.get(i).name) && ++n == selected) {
                        selected = i;
                        break;
                    }
                // A city pick loads its districts and clears only the district, leaving the
                // province untouched.
                if (!TextUtils.isEmpty(cityItems.get(selected).name)) {
                    cityText.setText(cityItems.get(selected).name);
                    loadDistricts(cityItems.get(selected).id);
                    cityId = cityItems.get(selected).id;
                    districtId = null;
                    districtText.setText("");
                }
                break;
            case 7:
                selected = (int) msg.obj;
                for (int i = 0, n = -1; i < districtItems.size(); i++)
                    if (!TextUtils.isEmpty(districtItems.get(i).name) && ++n == selected) {
                        selected = i;
                        break;
                    }
                // A district pick only sets text and id; there is no lower level to clear.
                if (!TextUtils.isEmpty(districtItems.get(selected).name)) {
                    districtText.setText(districtItems.get(selected).name);
                    districtId = districtItems.get(selected).id;
                }
                break;
            // The status picker posts to its own handler, so what 8 is ignored here.
            case 8:
            default:
                break;
            }
        }
    };

    WheelDatePicker wheelPicker;
    private View pickerView;
    Dialog dialog;
    private Calendar calendar;

    /**
     * Writes today's date as yyyy-MM-dd only when the field is blank, so an existing choice
     * survives.
     */
    final void fillDefaultDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
            String dateString = format.format(System.currentTimeMillis());
            dateText.setText(dateString);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.weizhang_date:
            showPickerDialog();
            break;
        case R.id.weizhang_status:
            // The status wheel needs no check because its names are set in onCreateView.
            statusPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
            
        case R.id.weizhang_province:
            // The province wheel opens only once its names are loaded; otherwise the user is told
            // to retry.
            if (provinceNames.size() > 0)
                provincePicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            else
                Toast.makeText(getActivity(), "请选择省份失败，请稍后重试", Toast.LENGTH_SHORT).show();
            break;
        case R.id.weizhang_city:
            // City and district each need the level above chosen (judged by its text) and their
            // own names loaded before the wheel opens.
            if (TextUtils.isEmpty(provinceText.getText().toString().trim()))
                Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
            else
                if (cityNames.size() > 0)
                    cityPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                else
                    Toast.makeText(getActivity(), "请选择城市失败，请稍后重试", Toast.LENGTH_SHORT).show();
            break;
        case R.id.weizhang_district:
            if (TextUtils.isEmpty(cityText.getText().toString().trim()))
                Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
            else
                if (districtNames.size() > 0)
                    districtPicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                else
                    Toast.makeText(getActivity(), "请选择地区失败，请稍后重试", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onClick2() {
        // Checks run in order, and the first failure shows a toast and returns or skips the post;
        // optional fields are only added when non-blank.
        RequestParams params = new RequestParams();
        String expense = expenseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(expense)) {
            Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        } else
            if (".".equals(expense) || Float.parseFloat(expense) <= 0.0f) {
                Toast.makeText(getActivity(), "花费金额必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
        
        String address = addressEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(address))
            params.put("fine.address.address", address);
        
        // Status text maps to the server code: exactly 未处理 gives "1", and anything else, including
        // a blank text, gives "2".
        String status = statusText.getText().toString().trim();
        if ("未处理".equals(status))
            status = "1";
        else
            status = "2";
        
        String score = scoreEdit.getText().toString().trim();
        // Points are optional; a blank field sends no fine.score.
        if (!TextUtils.isEmpty(score)) {
            // Points must lie in 0 to 12 inclusive: "12" passes, while "12.5" and "-1" are
            // rejected.
            float scoreVal = Float.parseFloat(score);
            if (scoreVal < 0) {
                Toast.makeText(getActivity(), "扣分不能小于0", Toast.LENGTH_SHORT).show();
                return;
            } else
                if (scoreVal > 12) {
                    Toast.makeText(getActivity(), "扣分不能大于12", Toast.LENGTH_SHORT).show();
                    return;
                }
            params.put("fine.score", score);
        }
        
        // Description and code, like address, are sent only when non-blank.
        String description = descriptionEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(description))
            params.put("fine.description", description);

        String code = codeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(code))
            params.put("fine.code", code);
            
        // The place is checked by its visible texts; ids are added only after all three texts are
        // set.
        if (TextUtils.isEmpty(provinceText.getText().toString()))
            Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
        else
            if (TextUtils.isEmpty(cityText.getText().toString()))
                Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
            else
                if (TextUtils.isEmpty(districtText.getText().toString()))
                    Toast.makeText(getActivity(), "请选择区域或者县", Toast.LENGTH_SHORT)
                            .show();
                else {
                    // AddCallback handles the server reply for this request.
                    CarCostApi api = new CarCostApi(new AddCallback());
                    // The date is sent as shown, either the default or a date accepted by the
                    // picker.
                    params.put("fine.created", dateText.getText().toString());
                    // The ids are the ones stored by the last pick or preselection.
                    params.put("fine.address.province.id", provinceId);
                    params.put("fine.address.city.id", cityId);
                    params.put("fine.address.district.id", districtId);
                    params.put("fine.status", status);
                    params.put("fine.expense", expense);
                    String remark = remarkEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(remark))
                        params.put("fine.remark", remark);
                    // The record is posted only when every check above passed.
                    api.addFineRecord(params);
                }
        
    }
    
    /**
     * Each call builds a new Dialog and WheelDatePicker and stores them in fields, so the confirm
     * and cancel listeners act on the latest dialog.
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
        confirm.setOnClickListener(new DatePickedListener());
        cancel.setOnClickListener(new DialogDismissListener());
    }
    
    /**
     * Applies the wheel date only if DateUtils.isWithinThreeDays accepts it; a rejected date keeps
     * the dialog open.
     */
    class DatePickedListener implements OnClickListener {
        
        @Override
        public void onClick(View v) {
            String date = wheelPicker.getDate();
            if (!DateUtils.isWithinThreeDays(date))
                Toast.makeText(getActivity(), "未到当前日期", Toast.LENGTH_SHORT).show();
            else {
                dateText.setText(date);
                dialog.dismiss();
            }
        }
    }
    
    class DialogDismissListener implements OnClickListener {
        
        @Override
        public void onClick(View v) {
            // Cancel closes the current dialog without touching dateText.
            dialog.dismiss();
        }
    }
    
    com.baidu.location.LocationClient locationClient4;
    
    private void initLocation() {
        // GPS is enabled, results repeat every 5000 ms and carry address data; the listener is
        // given this fragment.
        locationClient4 = new com.baidu.location.LocationClient(getActivity());
        com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        
        locationClient4.setLocOption(option);
        locationClient4.registerLocationListener(new WeizhangLocationListener(this));
        // Results arrive through WeizhangLocationListener until onDestroy stops the client.
        locationClient4.start();
    }
    
    private void loadProvinces() {
        CarInfoApi api = new CarInfoApi(new FirstListCallback());
        api.getProvince();
    }
    
    /**
     * Reads the province list from the reply's content field with Gson and fills the province
     * wheel; when locationName is known, the matching province (or index 0) is preselected, shown,
     * stored as provinceId and its cities requested.
     */
    public class FirstListCallback implements TextSelectCallback {
        
        @Override
        public void onTextSelected(String context) {
            try {
                JSONObject json = new JSONObject(context);
                Type listType = new TypeToken<List<KeyValue>>() {
                }.getType();
                provinceItems = new Gson().fromJson(
                        json.getString("content"), listType);
                // A null list, as when content reads "null", stops here before the name list and
                // wheel are touched.
                if (provinceItems == null) return;
                provinceNames = extractNames(provinceItems);
                if (TextUtils.isEmpty(locationName)) {
                    provincePicker.setItems(provinceNames, 0);
                } else {
                    if (provinceItems.size() > 0) {
                        int selected = indexOfName(locationName, provinceItems);
                        if (selected > provinceNames.size())
                            selected = 0;
                        provincePicker.setItems(provinceNames, selected);
                        provinceText.setText(provinceItems.get(selected).name);
                        // Requesting cities here starts the same chain that a manual province pick
                        // would.
                        loadCities(provinceItems.get(selected).id);
                        provinceId = provinceItems.get(selected).id;
                    }
                }
            } catch (Exception e) {
                // Any parse or lookup failure is only printed; the picker keeps its previous
                // items.
                e.printStackTrace();
            }
        }
        
        @Override
        public void onIndexedTextSelected(int selected, String content) {
            
        }
        
    }
    
    /**
     * Same response shape as FirstListCallback. When cityName is set, the matching city (or
     * index 0) is preselected and its districts loaded. Failures are printed.
     */
    class SecondListCallback implements TextSelectCallback {
        
        @Override
        public void onTextSelected(String context) {
            try {
                JSONObject json = new JSONObject(context);
                Type listType = new TypeToken<List<KeyValue>>() {
                }.getType();
                cityItems = new Gson().fromJson(json.getString("content"), listType);
                cityNames = extractNames(cityItems);
                if (TextUtils.isEmpty(cityName)) {
                    // With no preferred city the wheel starts at index 0, and nothing is shown or
                    // loaded.
                    cityPicker.setItems(cityNames, 0);
                } else {
                    if (cityItems.size() > 0) {
                        int selected = indexOfName(cityName, cityItems);
                        cityPicker.setItems(cityNames, selected);
                        cityText.setText(cityItems.get(selected).name);
                        // A preselected city likewise requests its districts.
                        loadDistricts(cityItems.get(selected).id);
                        cityId = cityItems.get(selected).id;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onIndexedTextSelected(int selected, String content) {
            
        }
        
    }
    
    /**
     * When districtName is set, the matching district (or index 0) is preselected, and its id taken
     * from districtItems at that index.
     */
    public class ThirdListCallback implements TextSelectCallback {
        
        @Override
        public void onTextSelected(String context) {
            try {
                JSONObject json = new JSONObject(context);
                Type listType = new TypeToken<List<KeyValue>>() {
                }.getType();
                districtItems = new Gson().fromJson(
                        json.getString("content"), listType);
                districtNames = extractNames(districtItems);
                if (TextUtils.isEmpty(districtName)) {
                    districtPicker.setItems(districtNames, 0);
                } else {
                    if (districtItems.size() > 0) {
                        int selected = indexOfName(districtName, districtItems);
                        districtPicker.setItems(districtNames, selected);
                        districtText.setText(districtItems.get(selected).name);
                        districtId = districtItems.get(selected).id;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onIndexedTextSelected(int selected, String content) {
            
        }
        
    }
    
    /**
     * Each call uses its own CarInfoApi with a fresh SecondListCallback, and every reply replaces
     * cityItems and cityNames as a whole.
     */
    final void loadCities(String provinceGuid) {
        RequestParams params = new RequestParams();
        params.put("provinceGuid", provinceGuid);
        CarInfoApi api = new CarInfoApi(new SecondListCallback());
        api.getCity(params);
    }
    
    /**
     * Same as loadCities one level down; replies go to ThirdListCallback.
     */
    final void loadDistricts(String cityGuid) {
        RequestParams params = new RequestParams();
        params.put("cityGuid", cityGuid);
        CarInfoApi api = new CarInfoApi(new ThirdListCallback());
        api.getDistrict(params);
    }

    /**
     * Shows a located district name; districtId is not set here, so it stays as it was.
     */
    class DistrictCallback implements TextSelectCallback {

        @Override
        public void onTextSelected(String locationName) {
            districtText.setText(locationName);
        }

        @Override
        public void onIndexedTextSelected(int selected, String content) {
        
        }

    }
    
    /**
     * Province name from location, written by LocationCallback and read by FirstListCallback for
     * preselection.
     */
    String locationName;

    /**
     * Shows the located province and remembers it as locationName; provinceId is only set once a
     * list row is chosen.
     */
    class LocationCallback implements TextSelectCallback {

        @Override
        public void onTextSelected(String locationName) {
            provinceText.setText(locationName);
            WeizhangFragment.this.locationName = locationName;
        }

        @Override
        public void onIndexedTextSelected(int selected, String content) {
        
        }

    }
    
    /**
     * Writes the same name into both city and district text. cityName is what SecondListCallback
     * matches against.
     */
    class CityLocationCallback implements TextSelectCallback {
        
        @Override
        public void onTextSelected(String cityname) {
            // Both texts get the located city name, so the district check in onClick2 passes
            // before any district is picked.
            districtText.setText(cityname);
            cityText.setText(cityname);
            cityName = cityname;
        }
        
        @Override
        public void onIndexedTextSelected(int selected, String content) {
            
        }
        
    }

    /**
     * Full rows with ids and names, replaced by each list reply; they start empty.
     */
    List<KeyValue> provinceItems = new ArrayList<>();
    List<KeyValue> cityItems = new ArrayList<>();
    List<KeyValue> districtItems = new ArrayList<>();
    
    /**
     * Keeps the order of rows and skips blank names: [A, "", B] gives [A, B].
     */
    List<String> extractNames(List<KeyValue> infoItems) {
        List<String> names = new ArrayList<>();
        for (KeyValue infoItem : infoItems) {
            if (!TextUtils.isEmpty(infoItem.name))
                names.add(infoItem.name);
        }
        return names;
    }
    
    /**
     * Returns the first row whose name equals name exactly, or 0 when none does, so an unknown
     * name preselects the first row. name must be non-null; every caller checks it with isEmpty
     * first.
     */
    final int indexOfName(String name, List<KeyValue> list) {
        for (int i = 0; i < list.size(); i++)
            if (name.equals(list.get(i).name)) {
                return i;
            }
        return 0;
    }

    /**
     * Only result == "success" acts. It closes any open AccountInfoActivity, opens a new one with
     * extra item = 6 (the 违章 page) and finishes the host. Other results are silent.
     */
    class AddCallback implements TextSelectCallback {

        @Override
        public void onTextSelected(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // getString throws JSONException when result is missing, which lands in the catch
                // below.
                String success = jsonObject.getString("result");
                if ("success".equals(success)) {
                    Toast.makeText(getActivity(), "添加记录成功", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent();
                    intent.putExtra("item", 6);
                    // Any running AccountInfoActivity is finished first, so only the newly started
                    // one remains.
                    if (AccountInfoActivity.currentActivity != null)
                        AccountInfoActivity.currentActivity.finish();
                    intent.setClass(getActivity(), AccountInfoActivity.class);
                    getActivity().startActivity(intent);
                    // The host activity is finished too, so back does not return to the filled
                    // form.
                    getActivity().finish();
                }
            } catch (JSONException e) {
                // Only a malformed reply or a missing result key shows the failure toast.
                e.printStackTrace();
                Toast.makeText(getActivity(), "添加记录失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onIndexedTextSelected(int selected, String content) {
        
        }

    }

    /**
     * Same cap as the other amount watchers, applied to expenseEdit: "12.345" becomes "12.3", and
     * "1234567.8" becomes "123456.8".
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
                    // Leading zeros are dropped: "007" becomes "7". Anything longer is
                    // cut to six digits: "1234567" becomes "123456".
                    limitKeys = s.toString().replaceFirst("^0+(?=\\d)", "");
                    if (limitKeys.length() > 6)
                        limitKeys = limitKeys.subSequence(0, 6);
                }

                expenseEdit.setText(limitKeys);
                // Keeps the cursor at the end after the rewrite.
                expenseEdit.setSelection(limitKeys.length());
                expenseEdit.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
