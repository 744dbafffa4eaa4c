package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoCallback implements TextSelectCallback {
	final SelelctSubscribePartsFromMainActivity activity;
	/**
	 * The requested mileage is applied to the car view only after the server accepts the response.
	 */
	final int mileage;

	IndexInfoCallback(SelelctSubscribePartsFromMainActivity activity, int mileage) {
		this.activity = activity;
		this.mileage = mileage;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			// An empty body makes Gson return null; the resulting exception is caught and only
			// logged.
			Response<IndexInfo> response = App.getGson().fromJson(text, new IndexInfoResponseTypeToken(this).getType());
			if (response.isOK()) {
				activity.indexInfo = response.getResult();
				activity.carInfoView.setMileage(mileage);
				// Cached under the car id with the "IndexInfo" key before the handler binds it.
				CommonUtils.saveToPrefs(activity.carInfoView.getCarId(), activity.indexInfo, "IndexInfo");
				activity.handler.sendEmptyMessage(0);
			} else {
				if (!TextUtils.isEmpty(response.getMsg())) {
					Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// Failure only closes the dialog; mileage and cached info stay unchanged.
		activity.closeLoadingDialog();
	}
}
