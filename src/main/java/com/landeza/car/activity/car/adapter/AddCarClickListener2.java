/*
 * Starts AddCarActivity from the adapter's context when the bound view is clicked, then logs a
 * fixed point value through NetUtils.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.NetUtils;

class AddCarClickListener2 implements View.OnClickListener {
	AddCarClickListener2(LayoutAdapter layoutAdapter) {
        this.adapter = layoutAdapter;
    }

    final LayoutAdapter adapter;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddCarActivity.class);
		adapter.context.startActivity(intent);
        NetUtils.logPointValue(108.3);
	}
}
