/*
 * Runs on the looper thread it was created on and turns numbered messages into UI updates on
 * ViolationManualFragment. Message 1 loads provinceNames into cityPopup, and message 3 loads
 * cityNames into provincePopup. Messages 2 and 4 apply an index picked from msg.obj. Messages 6
 * and 7 preselect BaseFragment's province and city while the field is still blank. Message 5 fills
 * the plate from App.carElseInfo, message 8 fills it from a short string, and message 0 saves the
 * latest violations. Unknown codes are ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Voilate;
import com.landeza.car.util.Logger;
import com.landeza.car.util.RecordUtils;

import java.util.List;

class ManualFragmentHandler extends Handler {
	
	final ViolationManualFragment fragment;
	
	ManualFragmentHandler(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        switch(msg.what){
	        case 0:
	        	if(fragment.voilateList != null) {
		    			// Only the violations chosen by RecordUtils.latestVoilates are turned into
		    			// JSON and stored under "voilate". A null voilateList gives no toast at
		    			// all.
		    			List<Voilate> rows = RecordUtils.latestVoilates(fragment.voilateList);		    			
		    			Gson gson = new Gson();
		    			String voilateStr = gson.toJson(rows);
		    			if (fragment.preferencesEditor != null) 
		    			{
		    				fragment.preferencesEditor.putString("voilate", voilateStr);
		    				fragment.saveSettings();
		    				Toast.makeText(fragment.getActivity(), "成功", Toast.LENGTH_SHORT).show();		    				
		    			}
		    			else {
		    				// Without an editor, nothing is saved and only the failure toast
		    				// shows.
		    				Toast.makeText(fragment.getActivity(), "失败", Toast.LENGTH_SHORT).show();
		    			}
	    		}
	        	break;
	        case 1:
	        	fragment.cityPopup.setItems(fragment.provinceNames, 0);
	        	break;
	        case 2:
	        	// msg.obj must be an Integer index into provinceNames. Clearing cityText and
	        	// cityNames before selectProvince drops the previous province's cities.
	        	int provinceIndex = (Integer)msg.obj;
	        	Logger.logInfo("HttpReqeust", fragment.provinceNames.get(provinceIndex));
	        	fragment.provinceText.setText(fragment.provinceNames.get(provinceIndex));
	        	fragment.cityText.setText("");
	        	fragment.cityNames.clear();
	        	fragment.selectProvince(provinceIndex);
	        	break;
	        case 3:
	        	fragment.provincePopup.setItems(fragment.cityNames, 0);
	        	break;
	        case 4:
	        	// cityNames and cities are indexed in parallel, so cityIndex must be valid in
	        	// both.
	        	int cityIndex = (Integer)msg.obj;
	        	Logger.logInfo("HttpReqeust", fragment.cityNames.get(cityIndex));
	        	fragment.cityText.setText(fragment.cityNames.get(cityIndex));
	        	fragment.selectedCity = fragment.cities.get(cityIndex);
	        	fragment.fillVehicleNumbers();
	        	break;
	        case 5:
	        	// App.carElseInfo must be non-null here, since its plate is read below;
	        	// CarInfoCallback sets it before sending message 5. fillVehicleNumbers runs only
	        	// once a city has been chosen, while the plate is filled regardless.
	        	if (fragment.selectedCity != null) {
	        		fragment.fillVehicleNumbers();
	        	}
	        	// A blank plate or the literal "{}" is skipped. For "XYZ-123", the province is "X"
	        	// and the number is "Y123". The number is cut to letter and number only when the part
	        	// before "-" has more than one character (a province and a letter, as in "粤S-4H7M3").
	        	if (!TextUtils.isEmpty(App.carElseInfo.carPlateNo) && !"{}".equals(App.carElseInfo.carPlateNo)) {
	        		fragment.plateNumberText.setText(App.carElseInfo.carPlateNo);
	        		// With no "-" the split yields one part, and the whole plate stays in
	        		// plateNumberText as set above.
	        		String[] plateInfos = App.carElseInfo.carPlateNo.split("-");
	        		if (plateInfos.length > 1){
		        		if (!TextUtils.isEmpty(plateInfos[0]) && !TextUtils.isEmpty(plateInfos[0]) && plateInfos[0].length() > 1) {
		        			fragment.plateProvinceText.setText(plateInfos[0].substring(0, 1));
		        		}
		        		// When the first part is a single character, as in "A-123", neither field
		        		// is rewritten and the full plate remains.
		        		if (!TextUtils.isEmpty(plateInfos[1]) && plateInfos[0].length() > 1) {
		        			fragment.plateNumberText.setText(plateInfos[0].substring(1, 2) + plateInfos[1]);
		        		}
	        		}
	        	}
	        	break;
	        case 6: {
        		if (BaseFragment.mProvince != null) {
        			if (fragment.provinceNames.size() > 0) {
        				for(int i = 0; i < fragment.provinceNames.size(); ++i) {
        					String origin = fragment.provinceNames.get(i);
        					// BaseFragment.mProvince is compared with "省" removed, so "X省" matches
        					// the list name "X", while the field shows the name with "省" kept.
        					// Text already in provinceText is never overwritten, and the break
        					// ends the search at the first equal name.
        					String value = BaseFragment.mProvince.contains("省") ? BaseFragment.mProvince.replace("省", "") : BaseFragment.mProvince;
        					if (value.equals(origin)) {
        						String txt = fragment.provinceText.getText().toString().trim();
        						if (TextUtils.isEmpty(txt)) {
        							fragment.selectProvince(i);
        							fragment.provinceText.setText(BaseFragment.mProvince);
        						}
        						break;
        					}
        				}
        			}
        		}
        		} break;
        	case 7: {
        		if (BaseFragment.mCity != null) {
        			if (fragment.cityNames.size() > 0) {
        				for(int i = 0; i < fragment.cityNames.size(); ++i) {
        					String origin = fragment.cityNames.get(i);
        					// Same rule for the city with "市" removed. A match also sets
        					// selectedCity from the parallel cities list and refreshes the vehicle
        					// numbers.
        					String value = BaseFragment.mCity.contains("市") ? BaseFragment.mCity.replace("市", "") : BaseFragment.mCity;
        					if (value.equals(origin)) {
        						String txt = fragment.cityText.getText().toString().trim();
        						if (TextUtils.isEmpty(txt)) {
        							fragment.cityText.setText(BaseFragment.mCity);
            						fragment.selectedCity = fragment.cities.get(i);
            						fragment.fillVehicleNumbers();
        						}
        						break;
        					}
        				}
        			}
        		}
        		} break;
        	case 8:
	        	// msg.obj is a String; an empty one fills nothing. The second
	        	// character fills the number only when it exists.
	        	if (msg.obj != null && !((String) msg.obj).isEmpty()) {
	        		String content = (String)msg.obj;
	        		// With "AB", the province field gets "A" and the number field is replaced by
	        		// "B", discarding any number typed before.
	        		fragment.plateProvinceText.setText(content.substring(0,1));
	        		if (content.length() >= 2) {
	        			fragment.plateNumberText.setText(content.substring(1,2));
	        		}
	        	}
	        	break;
        }
	}
}
