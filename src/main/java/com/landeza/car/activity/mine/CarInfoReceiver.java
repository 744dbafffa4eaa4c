/*
 * Receives the car category and model chosen on another screen and applies them to
 * MyCarDetailActivity. Incoming extras are first copied into activity fields. When isModel is
 * true, the values only update the car object and labels. Otherwise the ids are sent to the server
 * through MemberApi, with AppealCheckCallback handling the reply.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.MemberApi;

class CarInfoReceiver extends BroadcastReceiver {
	final MyCarDetailActivity activity;

	CarInfoReceiver(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// A null intent or missing extras is ignored.
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// The model id extra is kept in cityName and the category id in provinceName; the
				// request below reads them back from those fields.
				this.activity.cityName = extras
						.getString("car.model.id");
				this.activity.model = extras.getString("car.model.name");
				this.activity.provinceName = extras
						.getString("car.category.id");
				this.activity.category = extras
						.getString("car.category.name");
				if (extras.getBoolean("isModel", false)) {
					// An empty category or model leaves the current value and label as they are.
					if (!TextUtils.isEmpty(this.activity.category)) {
						this.activity.car.setCategory(this.activity.category);
						this.activity.categoryText
								.setText(this.activity.category);
					}
					if (!TextUtils.isEmpty(this.activity.model)) {
						this.activity.car.setModel(this.activity.model);
						this.activity.modelText.setText(this.activity.model);
					}
				} else {
					// The request names the car by id and carries the new category and model ids.
					RequestParams params = new RequestParams();
					params.put("car.category.id", this.activity.provinceName);
					params.put("car.id", this.activity.car.getCarId());
					params.put("car.model.id", this.activity.cityName);
					new MemberApi(new AppealCheckCallback(this))
							.updateCategory(params);
				}
			}
		}
	}
}
