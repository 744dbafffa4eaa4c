/*
 * Edit-button handler for one config row: calls NetUtils.logPoint, then opens
 * ViolationAddCarActivity with the row's config under "carConfig" and "isNewCar" set to false.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.car.ViolationAddCarActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.ViolationAutoConfig;

class ViolationEditListener implements View.OnClickListener {

    final ViolationConfigAdapter adapter;
    /**
     * Captured at bind time, so a click sends the config the row showed when this listener was
     * made.
     */
    final ViolationAutoConfig config;

    ViolationEditListener(ViolationConfigAdapter adapter, ViolationAutoConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // 点击违章查询修改信息
        NetUtils.logPoint("172-2");
        Intent intent = new Intent(adapter.context, ViolationAddCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carConfig", config);
        bundle.putBoolean("isNewCar", false);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);    }
}
