/*
 * Decodes a Response<IndexInfo> reply with the app's Gson for one of two screens, picked by which
 * constructor built the callback; both callback methods test serviceActivity first to choose the
 * path. On the parts-screen path, an accepted reply updates indexInfo and the car's mileage,
 * caches the index with the car id, and sends message 0 through the activity's handler.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoCallback implements TextSelectCallback {
	/**
	 * Null when built for the service-type screen, so every use below must stay behind the
	 * serviceActivity check.
	 */
	final SelelctSubscribePartsFromMainActivity activity;
	/**
	 * The requested mileage is applied to memberCar only after the server accepts the response.
	 */
	final int mileage;
	/**
	 * Set instead of activity when the service-type screen asks for the index; then only
	 * indexInfo is replaced and cached, nothing is shown.
	 */
	final SubscribeRepairOrMaintenanceActivity serviceActivity;

	IndexInfoCallback(SelelctSubscribePartsFromMainActivity activity, int mileage) {
		this.activity = activity;
		this.mileage = mileage;
		this.serviceActivity = null;
	}

	IndexInfoCallback(SubscribeRepairOrMaintenanceActivity serviceActivity) {
		this.activity = null;
		this.mileage = 0;
		this.serviceActivity = serviceActivity;
	}

	@Override
	public void onTextSelected(String text) {
		if (serviceActivity != null) {
			onServiceIndex(text);
			return;
		}
		activity.closeLoadingDialog();
		try {
			Response<IndexInfo> response = App.getGson().fromJson(text, new IndexInfoResponseTypeToken(this).getType());
			if (response.isOK()) {
				activity.indexInfo = response.getResult();
				activity.memberCar.setMileage(mileage);
				CommonUtils.saveToPrefs(activity.memberCar.getCarId(), activity.indexInfo, "IndexInfo");
				activity.handler.sendEmptyMessage(0);
			} else {
				// A rejected reply with a null or empty message shows nothing, and indexInfo and
				// mileage keep their old values.
				if (!TextUtils.isEmpty(response.getMsg())) {
					Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			// Any exception is printed and dropped, for example when empty text decodes to a null
			// response; no message is sent then.
			e.printStackTrace();
		}
	}

	private void onServiceIndex(String text) {
		try {
			Response<IndexInfo> response = App.getGson().fromJson(text, new IndexInfoResponseTypeToken2(this).getType());
			if (response.isOK()) {
				serviceActivity.indexInfo = response.getResult();
				CommonUtils.saveToPrefs(serviceActivity.memberCar.getCarId(), serviceActivity.indexInfo, "IndexInfo");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		if (serviceActivity != null) {
			return;
		}
		activity.closeLoadingDialog();
	}
}
