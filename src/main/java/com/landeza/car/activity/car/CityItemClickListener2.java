/*
 * Turns a tap on the popup list into the activity's result. The tapped KeyValue name is matched
 * against activity.cities, and the first matching city is returned through setResult with code 0
 * under the "city" key. The popup is then closed and the activity finishes. If no city matches,
 * nothing happens and the activity stays open.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Province;
import com.landeza.car.util.NetUtils;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final ViolationCityActivity activity;
	
	CityItemClickListener2(ViolationCityActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	NetUtils.logPoint("174-3");
    	KeyValue c = (KeyValue)(activity.popupAdapter.getItem(position));
    	if (c != null && !TextUtils.isEmpty(c.name)) {
	    	// compare names without the trailing "市"
	    	String cityName = c.name.contains("市") ? c.name.substring(0, c.name.length()-1) : c.name;
	    	for (int i = 0; i < activity.cities.size(); ++i) {
	    		Province.Citys city = activity.cities.get(i);
	    		if (city != null && !TextUtils.isEmpty(city.city_name)) {
	    			String cityName2 = city.city_name.contains("市") ? city.city_name.substring(0, city.city_name.length()-1) : city.city_name; 
	    			// The match works both ways by substring after trimming, so "Foo" and "Foobar"
	    			// match. The break makes the first match in list order win.
	    			if (cityName.contains(cityName2) || cityName2.contains(cityName)) {
	    				 Intent intent  = new Intent(); 
	    				  //传递一个Bundle类型的数据 
	    				  Bundle bundle = new Bundle(); 
	    				  bundle.putSerializable("city", activity.cities.get(i)); 
	    				  //将Bundle类型的数据传递出去 
	    				  intent.putExtras(bundle); 
	    				  activity.setResult(0, intent);
	    				  
	    				  if (activity.popupWindow != null) {
	    					  activity.popupWindow.dismiss();
	    					  // popupWindow is cleared after dismiss so later code sees no open
	    					  // popup.
	    					  activity.popupWindow = null;
	    			    	}
	    				  activity.finish();
	    				  break;
	    			}
	    		}
	    	}
    	}
    }
}
