/*
 * Shows a full-screen, focusable two-list picker: a province list filled from cached addresses and
 * a city list for the current province. The constructor preselects the given province; tapping a
 * province swaps in its cities and reports it, tapping a city reports it and dismisses, and
 * tapping the blank area also dismisses. Province taps and the constructor share this popup's
 * cities list, the global Constant.keyValueList and message 1 on the handler, which is sent
 * whenever the city list changes.
 */
package com.landeza.car.activity.store;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.store.adapter.AddressAdapter;
import com.landeza.car.activity.store.adapter.KeyValueAdapter;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPopup extends PopupWindow {
    String cityName;
    /**
     * Cities of the current province; starts empty and is replaced by a province's city list in
     * the constructor and in ProvinceItemClickListener.
     */
    List<KeyValue> cities = new ArrayList();
    ListView cityList;
    KeyValueAdapter cityAdapter;
    private StringKeyValueCallback callback;
    View contentView;
    /**
     * Receives message 1 each time cities and Constant.keyValueList are switched to another
     * province.
     */
    Handler handler = new DialogHandler(this);
    private ListView provinceList;
    AddressAdapter provinceAdapter;

    public CityPickerPopup(Context context, StringKeyValueCallback stringKeyValueCallback, String provinceName, String cityName) {
        super(context);
        this.callback = stringKeyValueCallback;
        this.cityName = cityName;
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_city_picker, null);
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setFocusable(true);
        this.contentView.findViewById(R.id.city_picker_blank).setOnClickListener(new DismissClickListener(this));
        this.provinceList = (ListView) this.contentView.findViewById(R.id.city_picker_province_list);
        this.cityList = (ListView) this.contentView.findViewById(R.id.city_picker_city_list);
        List loadCachedAddresses = NetUtils.loadCachedAddresses();
        this.provinceAdapter = new AddressAdapter(context, loadCachedAddresses, 0, provinceName);
        this.provinceList.setAdapter(this.provinceAdapter);
        // The city adapter starts with the still-empty cities list and cityName as its selected
        // value.
        this.cityAdapter = new KeyValueAdapter(context, this.cities, cityName);
        this.cityList.setAdapter(this.cityAdapter);
        int i;
        // For a province whose name equals provinceName, scrolls the list to it and loads its
        // cities; if none matches, the city list stays empty.
        for (i = 0; i < loadCachedAddresses.size(); i++) {
            if (((Address) loadCachedAddresses.get(i)).name.equals(provinceName)) {
                this.provinceList.setSelection(i);
                this.cities = ((Address) loadCachedAddresses.get(i)).city;
                Constant.keyValueList = this.cities;
                this.handler.sendEmptyMessage(1);
            }
        }
        this.provinceList.setOnItemClickListener(new ProvinceItemClickListener(this, context, stringKeyValueCallback));
        this.cityList.setOnItemClickListener(new CityItemClickListener(this, stringKeyValueCallback));
        this.contentView.setOnTouchListener(new OutsideTouchListener(this));
    }

    @Override
    public void showAsDropDown(View view) {
        // Only on API 24 exactly, the height becomes the space below the anchor; e.g. a 1920 px
        // screen with the anchor's bottom at 400 gives 1520.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View view, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(view, xoff, yoff);
    }
}
