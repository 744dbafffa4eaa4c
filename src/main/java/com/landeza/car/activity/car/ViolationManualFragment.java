/*
 * Lets the user enter a plate number, pick a province and city, and fill engine and chassis
 * digits, then sends a traffic violation query. onCreateView wires the views and parses the
 * province data saved as JSON (or a string resource) through loadSavedProvinces. It then starts a
 * CarInfoApi request through loadProvinceList, and either requests plate info for a known province
 * and city or requests the location. Choosing a province fills cities and cityNames and posts
 * handler messages; once selectedCity is set, fillVehicleNumbers sizes the two input fields to
 * that city's rules. The query button checks the plate and calls queryViolation, which reads
 * selectedCity for its city code and sends the reply to QueryResultCallback.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Province;
import com.landeza.car.entitys.Voilate;
import com.landeza.car.entitys.VoilateResult;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.KeyWordFirstPopup;
import com.landeza.car.widget.KeyWordPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for each view it registers itself on; the query text uses ConfirmClickListener
 * instead.
 */
public class ViolationManualFragment extends BaseFragment implements View.OnClickListener {
    private SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    Context context;
    private BaseActivity activity;
    private View rootView;
    /**
     * provinceNames is filled from provinces in the same order, so index i names provinces.get(i);
     * selectProvince fills cities and cityNames together.
     */
    public List<Province> provinces = new ArrayList<Province>();
    public List<Province.Citys> cities = new ArrayList<Province.Citys>();
    public List<String> provinceNames = new ArrayList<String>();
    public List<String> cityNames = new ArrayList<String>();

    /**
     * Commits synchronously; preferencesEditor is only created in onCreateView when a logged-in
     * member id exists, so it is null otherwise.
     */
    protected void saveSettings() {
        preferencesEditor.commit();
    }

    /**
     * Keys looked up in the saved province JSON; their order sets the order of provinces, and keys
     * absent from the JSON are skipped.
     */
    public static String provinceCodes[] = new String[]{"BJ", "SH", "SC", "ZJ", "JL", "LN", "SD", "HN", "FJ", "JS",
            "HUN", "SX", "QH", "GD", "FB", "HLJ", "AH", "YN", "XS", "HAN", "GZ", "XJ", "GS", "NX", "XZ", "CQ", "GX"};

    private RelativeLayout provinceRow;
    TextView provinceText, cityText;
    TextView plateNumberText;
    TextView queryText;
    private EditText chepaiwei;
    private EditText carWei;
    private EditText kindWei;
    private FrameLayout barQueryBtn;
    private View popupView;
    Dialog mPlateExampleDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.activity_car_manual_violation, null);
        NetUtils.logPoint("184-55");
        activity = (BaseActivity) getActivity();

        // Preferences are kept per member, with the member id as the file name; with no user or an
        // empty id, neither preferences nor preferencesEditor is created.
        if (App.userInfo != null && !TextUtils.isEmpty(App.userInfo.memberId)) {
            preferences = getActivity().getSharedPreferences(App.userInfo.memberId, Context.MODE_PRIVATE);
            if (preferences != null)
                preferencesEditor = preferences.edit();
        }

        context = getActivity();

        plateTypeOneImage = (ImageView) rootView.findViewById(R.id.querybyplate_plate_type1);
        plateTypeOneImage.setOnClickListener(this);
        plateTypeTwoImage = (ImageView) rootView.findViewById(R.id.querybyplate_plate_type2);
        plateTypeTwoImage.setOnClickListener(this);

        provinceText = (TextView) rootView.findViewById(R.id.input_car_province);
        cityText = (TextView) rootView.findViewById(R.id.input_car_city);
        queryText = (TextView) rootView.findViewById(R.id.input_car_query);
        chepaiwei = (EditText) rootView.findViewById(R.id.car_carhao);
        carWei = (EditText) rootView.findViewById(R.id.car_chejiahao);
        kindWei = (EditText) rootView.findViewById(R.id.car_kind);
        kindLayout = (RelativeLayout) rootView.findViewById(R.id.manual_classweirow);
        provinceRow = (RelativeLayout) rootView.findViewById(R.id.violation_province_layout);
        carNoRow = (RelativeLayout) rootView.findViewById(R.id.cepai_row);
        barQueryBtn = (FrameLayout) rootView.findViewById(R.id.bar_manual_query);
        barQueryBtn.setOnClickListener(this);

        provincePopup = new WheelPopupWindow(activity, handler, 4);
        cityPopup = new WheelPopupWindow(activity, handler, 2);

        rootView.findViewById(R.id.manual_bar_layout).setOnClickListener(this);
        cityText.setOnClickListener(this);
        provinceText.setOnClickListener(this);

        // Saved provinces are parsed synchronously before the server request starts; if mProvince
        // and mCity are both non-empty, plate info for that pair is requested, otherwise the
        // location is requested with a ProvinceSelectListener.
        loadSavedProvinces();
        loadProvinceList();
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
            requestCityInfo(mProvince, mCity);
        } else {
            requestLocation(new ProvinceSelectListener(this));
        }

        plateProvinceText = (TextView) rootView.findViewById(R.id.querybyplate_plateNo1);
        plateProvinceText.setOnClickListener(this);
        plateNumberText = (TextView) rootView.findViewById(R.id.querybyplate_plateNo2);
        plateNumberText.setOnClickListener(this);
        // The query text is handled by ConfirmClickListener rather than onClick, which has no case
        // for its id.
        queryText.setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }

    TextView plateProvinceText;
    private ImageView plateTypeOneImage, plateTypeTwoImage;
    private RelativeLayout kindLayout;
    private RelativeLayout carNoRow;
    /**
     * City chosen by the user; fillVehicleNumbers and queryViolation read it without a null check,
     * so it must be set before either runs.
     */
    Province.Citys selectedCity;


    /**
     * Requires selectedCity to be set. Prefills the engine field from App.carElseInfo.engineNo and the
     * chassis field from chassisNo with the trailing digits the city asks for.
     */
    final void fillVehicleNumbers() {
        if (App.carElseInfo != null) {
            String str;
            // With engine 0 the last six characters of engineNo are used; with engine 1, engineno
            // sets both the input limit and the count. Example: engineNo "AB12345678" with
            // engineno 4 gives "5678"; a shorter engineNo leaves the field unchanged, and any
            // other engine value changes nothing.
            if (selectedCity.engine == 0) {
                str = App.carElseInfo.engineNo;
                if (!TextUtils.isEmpty(str) && str.length() >= 6) {
                    str = str.substring(str.length() - 6);
                    chepaiwei.setText(str);
                }
            } else if (selectedCity.engine == 1) {
                chepaiwei.setHint("请输入发动机号后" + selectedCity.engineno + "位");
                // The new filter array replaces any earlier filters on the field and caps typed
                // input at engineno characters.
                chepaiwei.setFilters(new InputFilter[] { new InputFilter.LengthFilter(selectedCity.engineno) });
                str = App.carElseInfo.engineNo;
                if (!TextUtils.isEmpty(str) && str.length() >= selectedCity.engineno) {
                    str = str.substring(str.length() - selectedCity.engineno);
                    chepaiwei.setText(str);
                }
            }

            // Same rule for the carWei field: classa 0 takes the last six characters of chassisNo,
            // classa 1 sets the hint and the length filter to classno and takes that many.
            if (selectedCity.classa == 0) {
                str = App.carElseInfo.chassisNo;
                if (!TextUtils.isEmpty(str) && str.length() >= 6) {
                    str = str.substring(str.length() - 6);
                    carWei.setText(str);
                }
            } else if (selectedCity.classa == 1) {
                carWei.setHint("请输入车架号后" + selectedCity.classno + "位");
                carWei.setFilters(new InputFilter[] { new InputFilter.LengthFilter(selectedCity.classno) });
                str = App.carElseInfo.chassisNo;
                if (!TextUtils.isEmpty(str) && str.length() >= selectedCity.classno) {
                    str = str.substring(str.length() - selectedCity.classno);
                    carWei.setText(str);
                }
            }
        }
    }


    /**
     * Receives the numbered messages posted by loadSavedProvinces and selectProvince.
     */
    Handler handler = new ManualFragmentHandler(this);
    WheelPopupWindow cityPopup, provincePopup;
    KeyWordPopup keyWordPopup;
    KeyWordFirstPopup keyWordFirstPopup;


    /**
     * pos indexes provinces and provinceNames alike. cities is replaced by that province's list,
     * its names are appended to cityNames, then messages 3 and 7 are posted in that order.
     */
    final void selectProvince(int pos) {
        cities = provinces.get(pos).citys;
        for (Province.Citys c : provinces.get(pos).citys)
            cityNames.add(c.city_name);
        handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(7);
    }

    /**
     * Reads the cached JSON from the CAR preferences file; an empty or missing value falls back to
     * R.string.defaultVoilateCities.
     */
    void loadSavedProvinces() {
        SharedPreferences preferences = getActivity().getSharedPreferences("CAR", Context.MODE_PRIVATE);
        String values = preferences.getString("voilateCities", "");
        if (TextUtils.isEmpty(values))
            values = getResources().getString(R.string.defaultVoilateCities);

        try {
            JSONObject temp = new JSONObject(values);
            Gson json = new Gson();
            // Each province value is itself a JSON string, taken with getString and parsed by Gson
            // into a Province.
            for (int i = 0; i < provinceCodes.length; i++) {
                if (temp.has(provinceCodes[i])) {
                    Province prov = json.fromJson(temp.getString(provinceCodes[i]), Province.class);
                    provinces.add(prov);
                }
            }

            for (Province prov : provinces)
                provinceNames.add(prov.province);
            // Messages 1 and 6 are posted only after both lists are complete; a JSONException
            // skips them and can leave provinces partly filled.
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(6);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    VoilateResult result;


    List<Voilate> voilateList = new ArrayList<Voilate>();
    Voilate currentVoilate;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.querybyplate_plateNo1:
                showKeyWordFirstPopup();
                break;
            case R.id.querybyplate_plateNo2:
                // Any open plate keyboard popup is dismissed before a new one is created, so only
                // one is shown at a time.
                if (keyWordPopup != null) {
                    keyWordPopup.dismiss();
                }
                showKeyWordPopup(1);
                break;
            case R.id.input_car_city:
                // Tapping the city text needs non-empty province text; otherwise a toast is shown
                // and no popup opens.
                if (!TextUtils.isEmpty(provinceText.getText().toString().trim())) {
                    provincePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    Toast.makeText(activity, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.input_car_province:
                cityPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.querybyplate_plate_type1:
                NetUtils.logPoint("173-3");
                showPlateExample(0);
                break;
            case R.id.querybyplate_plate_type2:
                NetUtils.logPoint("173-2");
                showPlateExample(1);
                break;
            case R.id.bar_manual_query:
                NetUtils.logPoint("173-4");
                String plateProvince = plateProvinceText.getText().toString();
                String plateNo = plateNumberText.getText().toString();
                if (TextUtils.isEmpty(plateProvince)) {
                    Toast.makeText(context, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(plateNo)) {
                    Toast.makeText(context, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the part after the province character is checked: "B12345" (6 characters)
                // passes, "B1234" (5) is rejected, and 7 also passes.
                if (plateNo.length() != 6 && plateNo.length() != 7) {
                    Toast.makeText(context, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // null makes queryViolation build a new Voilate from the current inputs.
                queryViolation(null);
                break;
        }
    }

    /**
     * A new popup is created on each call; key presses go to PlateKeyListener.
     */
    public void showKeyWordPopup(int type) {
        keyWordPopup = new KeyWordPopup(getActivity(), new PlateKeyListener(this), type);
        keyWordPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void showKeyWordFirstPopup() {
        keyWordFirstPopup = new KeyWordFirstPopup(getActivity(), new PlateSelectListener(this));
        keyWordFirstPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * A saved Voilate replays its stored fields; null builds a fresh record from the inputs,
     * stores it in currentVoilate and takes the city code from selectedCity.
     */
    private void queryViolation(Voilate voilate) {
        RequestParams params = new RequestParams();
        String proviceName = provinceText.getText().toString().trim();
        String CityName = cityText.getText().toString().trim();

        String plateNo = plateProvinceText.getText().toString();
        String plateNumber = plateNumberText.getText().toString();
        // Plate number is sent as "<province char><letter>-<rest>"
        plateNo = plateNo + plateNumber.substring(0, 1) + "-" + plateNumber.substring(1, plateNumber.length());

        String engineNo = chepaiwei.getText().toString().trim();
        String classNo = carWei.getText().toString().trim();

        if (TextUtils.isEmpty(proviceName)) {
            Toast.makeText(context, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(CityName)) {
            Toast.makeText(context, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(plateNo)) {
            Toast.makeText(context, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (voilate == null) {
            long currentTime = System.currentTimeMillis();
            // currentTime stamps the record at the moment the query is sent.
            currentVoilate = new Voilate(proviceName, CityName, plateNo, engineNo, classNo, selectedCity.city_code, currentTime);

            params.put("ProvinceName", proviceName);
            params.put("CityName", CityName);
            params.put("city", selectedCity.city_code);
            params.put("plateNo", plateNo);
            params.put("engineNo", engineNo);
            params.put("classNo", classNo);
        } else {
            params.put("ProvinceName", voilate.proviceName);
            params.put("CityName", voilate.CityName);
            params.put("plateNo", voilate.plateNo);
            params.put("engineNo", voilate.engineNo);
            params.put("classNo", voilate.classNo);
            params.put("city", voilate.city_code);
        }

        // The request starts before the loading dialog is shown; the reply is handled by
        // QueryResultCallback.
        new CarInfoApi(new QueryResultCallback(this)).getTrafficViolation(params);
        showLoadingDialog("请稍后");
    }

    /**
     * A new Dialog is built on every call and kept in mPlateExampleDialog; plateType 0 shows the
     * first example image, any other value the second.
     */
    private void showPlateExample(int plateType) {
        mPlateExampleDialog = new Dialog(activity, R.style.Base_ThemeOverlay_AppCompat_Light);
        popupView = View.inflate(activity, R.layout.activity_manual_plate_dialog, null);
        mPlateExampleDialog.setContentView(popupView);
        mPlateExampleDialog.show();
        // Lookups on the dialog work only after setContentView, so they follow it.
        ImageView exampleImage = (ImageView) mPlateExampleDialog.findViewById(R.id.example_iv);
        mPlateExampleDialog.findViewById(R.id.example_close_iv).setBackgroundColor(getResources().getColor(R.color.black_4));
        if (plateType == 0)
            exampleImage.setImageResource(R.mipmap.plate_type1_n);
        else
            exampleImage.setImageResource(R.mipmap.plate_type2_n);
        exampleImage.setOnClickListener(new DismissClickListener3(this));
    }


    void loadProvinceList() {
        // Starts the request and returns at once; results arrive through CarInfoCallback.
        new CarInfoApi(new CarInfoCallback(this)).managerGetMembers();
    }

    /**
     * The last character is removed whenever the name contains 省 anywhere, so a name ending in it
     * loses exactly that character before it is sent.
     */
    final void requestCityInfo(String provinceName, String cityName) {
        if (provinceName.contains("省"))
            provinceName = provinceName.substring(0, provinceName.length() - 1);
        MemberApi api = new MemberApi(new PlateNoCallback(this));
        RequestParams params = new RequestParams();
        params.put("province", provinceName);
        params.put("city", cityName);
        // The reply goes to PlateNoCallback.
        api.getPlateNo(params);
    }
}
