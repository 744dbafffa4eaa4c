/*
 * Runs VoilateActivity's UI updates on the handler's thread, dispatching on msg.what: saving query
 * history, filling the province and city wheels, applying a chosen or located province and city,
 * and showing loaded car info. Selections arrive as a boxed Integer index in msg.obj.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Voilate;
import com.landeza.car.util.Logger;
import com.landeza.car.util.RecordUtils;

import java.util.List;

class VoilateMessageHandler extends Handler {
	final VoilateActivity activity;
	
	VoilateMessageHandler(VoilateActivity act) {
		super();
		activity = act;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0: // 更新查询日志队列
			if (activity.voilateList != null) {
				// Only the list returned by latestVoilates is shown and saved under "voilate", so
				// the stored history is whatever subset that method keeps.
				final List<Voilate> vlist = RecordUtils.
						latestVoilates(activity.voilateList);
				activity.historyAdapter.setVoilates(vlist);
				final String json = new Gson().toJson(vlist);
				activity.mEditor.putString("voilate", json);
				activity.commitEditor();
			}
			break;
			
		case 1: // 加载省份列表
			activity.provincePopup.setItems(activity.provinceNames, 0);
			break;
			
		case 2: // 选择省份
			int index = (Integer) msg.obj;
			Logger.logInfo("HttpReqeust", activity.provinceNames.get(index));
			activity.provinceView.setText(activity.provinceNames.get(index));
			// The old city text and names are cleared before loading so a city from the previous
			// province cannot stay selected.
			activity.cityView.setText("");
			activity.cityNames.clear();
			// 加载所选省份城市
			activity.loadCities(index);
			break;
			
		case 3: // 加载城市列表
			activity.cityPopup.setItems(activity.cityNames, 0);
			break;
			
		case 4: // 选择城市
			int selectedCity = (Integer) msg.obj;
			Logger.logInfo("HttpReqeust", activity.cityNames.get(selectedCity));
			activity.cityView.setText(activity.cityNames.get(selectedCity));
			// cities and cityNames must share indices, because the shown name and the stored city
			// both come from selectedCity.
			activity.selectedCity = activity.cities.get(selectedCity);
			activity.fillCarInfo();
			break;
			
		case 5: // 车辆信息加载完成
			if (activity.selectedCity != null) {
				activity.fillCarInfo();
			}
			if (!TextUtils.isEmpty(App.carElseInfo.carPlateNo) 
					&& !"{}".equals(App.carElseInfo.carPlateNo)) {
				activity.plateView.setText(App.carElseInfo.carPlateNo);
			}
			break;
			
		case 6: // 匹配定位所在省份
			if (BaseActivity.mProvince != null 
					&& activity.provinceNames.size() > 0) {
				for (int i = 0; i < activity.provinceNames.size(); i ++) {
					String prov = BaseActivity.mProvince;
					// Example: a located province "X省" becomes "X" and matches a list entry "X";
					// the field is then set to the original "X省".
					if (prov.contains("省"))
						prov = prov.replace("省", "");
					if (prov.equals(activity.provinceNames.get(i))) {
						// Only an empty province field is filled, so a province the user already
						// chose is never overwritten; the loop stops at the first match either
						// way.
						if (TextUtils.isEmpty(activity.provinceView.getText().toString().trim())) {
							activity.loadCities(i);
							activity.provinceView.setText(BaseActivity.mProvince);
						}
						break;
					}
				}
			}
			break;
			
		case 7: // 匹配定位所在城市
			if (BaseActivity.mCity != null 
					&& activity.cityNames.size() > 0) {
				for (int i = 0; i < activity.cityNames.size(); i ++) {
					String city = BaseActivity.mCity;
					if (city.contains("市"))
						city = city.replace("市", "");
					if (city.equals(activity.cityNames.get(i))) {
						if (TextUtils.isEmpty(activity.cityView.getText().toString().trim())) {
							// Same rule as case 6: an existing city choice is kept, and a match
							// with 市 removed fills cityView, selectedCity and car info.
							activity.cityView.setText(BaseActivity.mCity);
							activity.selectedCity = activity.cities.get(i);
							activity.fillCarInfo();
						}
						break;
					}
				}
			}
			break;
		}
	}
}
