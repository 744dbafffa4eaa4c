/*
 * Backs a list of city names for ViolationCityActivity. It merges the given KeyValue items with
 * the city list so that each city not already named by an item is appended once. Each row shows a
 * name plus a txt_total marker, which is hidden when the name matches any city in activity.cities
 * by substring. The constructor and setData run the same merge, and setData also refreshes the
 * list.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Province;
import com.landeza.car.entitys.Province.Citys;

import java.util.ArrayList;
import java.util.List;

class CityAdapter extends BaseAdapter {

	final ViolationCityActivity activity;
	List<KeyValue> items = new ArrayList<KeyValue>();
	List<Citys> cities = new ArrayList<Citys>();
	
	public CityAdapter(ViolationCityActivity activity, List<KeyValue> items, List<Citys> cities) {
		this.activity = activity;
		// The list is kept by reference, so the merge below appends into the caller's own list.
		this.items = items;
		this.cities = cities;
		// append every city whose name is not yet contained in an item
		for (Citys city : cities) {
			boolean flag = false;
			for(KeyValue value : this.items) {
				// Matching is by substring: an item named "Foshan City" covers a city "Foshan". An
				// item "Foshan" does not cover a city "Foshan City", so that city is appended
				// beside it.
				if (value.name.contains(city.city_name)) {
					flag = true;
					break;
				}
			}
			
			if (!flag) {
				KeyValue value = new KeyValue();
				value.name = city.city_name;
				this.items.add(value);
			}
		}
	}
	
	public void setData(List<KeyValue> items, List<Citys> cities) {
		this.items = items;
		this.cities = cities;
		// Same merge as the constructor. Passing the same lists a second time appends nothing,
		// because every city now matches the item that was added for it.
		for (Citys city : cities) {
			boolean flag = false;
			for(KeyValue value : this.items) {
				if (value.name.contains(city.city_name)) {
					flag = true;
					break;
				}
			}
			
			if (!flag) {
				KeyValue value = new KeyValue();
				value.name = city.city_name;
				this.items.add(value);
			}
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
			return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.size()>=cities.size()?items.get(position):cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not reused.
		View v = LayoutInflater.from(activity).inflate(R.layout.layout_adapter, null);
		TextView nameText = (TextView)v.findViewById(R.id.text1);
		KeyValue item = items.get(position);
		TextView txt = (TextView)v.findViewById(R.id.txt_total);
		txt.setVisibility(View.VISIBLE);
		if (item != null) {
			nameText.setText(item.name);
			String cityName = item.name;
			// The marker stays visible unless some city name contains, or is contained in, the
			// item name. Once a match hides it, later cities can't show it again.
			for (int i = 0; i < activity.cities.size(); ++i) {
		    		Province.Citys city = activity.cities.get(i);
		    		if (city != null && !TextUtils.isEmpty(city.city_name)) {
		    			String cityName2 = city.city_name; 
		    			if (cityName.contains(cityName2) || cityName2.contains(cityName)) {
		    				txt.setVisibility(View.GONE);
		    			}
		    		}
		    }
		}

		return v;
	}

}
