/*
 * Click handler that opens AddCarActivity from the context held by a LayoutAdapter, then calls
 * NetUtils.logPointValue with a fixed value once the start request has been issued.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.NetUtils;

class AddCarClickListener implements View.OnClickListener {
    final LayoutAdapter owner;

    AddCarClickListener(LayoutAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // 添加新车辆
        Intent intent = new Intent(owner.context, AddCarActivity.class);
        owner.context.startActivity(intent);
        NetUtils.logPointValue(108.3);
    }
}
