/*
 * Opens UpdateCarInfoActivity for a tapped car, passing the MemberCar as a Serializable extra
 * under memberCar.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.NetUtils;

class MyCarItemClickListener implements OnItemClickListener {

	final MyCarActivity activity;

	MyCarItemClickListener(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NetUtils.logPoint("125-3");
		Intent detail = new Intent(activity, UpdateCarInfoActivity.class);
		Bundle data = new Bundle();
		// The car is taken from the adapter, so the position is resolved against the data the list
		// is displaying.
		MemberCar car = activity.carAdapter.getCar(position);
		data.putSerializable("memberCar", car);
		detail.putExtras(data);
		activity.startActivity(detail);
	}

}
