/*
 * Decides how car editing continues based on the car's binding, read from the server. An empty
 * carID opens the full editor in "EDIT_CAR" mode. Any other carID shows a dialog explaining the
 * restriction, whose confirm button opens the editor in "EDIT_CAR_MODEL" mode through
 * EditCarModelClickListener.
 */
package com.landeza.car.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class CarEditCheckCallback implements TextSelectCallback {
	final MyCarDetailActivity activity;

	CarEditCheckCallback(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		this.activity.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("s_ok".equals(jsonObject.getString("code"))) {
				jsonObject = jsonObject.getJSONObject("result");
				if ((jsonObject != null)
						&& (jsonObject.getJSONObject("car") != null)) {
					this.activity.plateNo = jsonObject.getJSONObject("car")
							.getString("carID");
					// The carID is stored in the activity's plateNo field, and an empty value is
					// the only case that allows the full edit.
					if ("".equals(this.activity.plateNo)) {
						Intent intent = new Intent(
								this.activity.mContext, CarBandPActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("mode", "EDIT_CAR");
						// The editor receives the current plate and car id so it can prefill the
						// form and update the same car.
						bundle.putString("car.plateNo",
								this.activity.car.getPlate());
						bundle.putString("car.id",
								this.activity.car.getCarId());
						intent.putExtras(bundle);
						this.activity.startActivity(intent);
					}
					else{
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(R.mipmap.car_logo);
						builder.setMessage("您的车辆已与商户数据绑定，不可更改车系和车牌号。若有问题，请联系微信公众号“示例助手”申诉。" );
						builder.setPositiveButton("确定", new EditCarModelClickListener(this));
						// The neutral button's listener does nothing, so pressing it only closes
						// the dialog.
						builder.setNeutralButton("返回", new DismissClickListener3(this));
						builder.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast
					.makeText(this.activity, "网络请求错误",
							Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		Toast
				.makeText(this.activity, "网络请求错误,错误信息: " + message,
						Toast.LENGTH_SHORT).show();
		this.activity.closeLoadingDialog();
	}
}
