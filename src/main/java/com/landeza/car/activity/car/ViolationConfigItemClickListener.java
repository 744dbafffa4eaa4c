/*
 * Opens the right screen for a tapped car config in ViolationAutoFragment: a config without cities
 * goes to ViolationAddCarActivity, and one with cities goes straight to ViolationResultActivity.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;

class ViolationConfigItemClickListener implements AdapterView.OnItemClickListener {

    final ViolationAutoFragment fragment;

    ViolationConfigItemClickListener(ViolationAutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("172-3");
        // A config counts as having no cities when the list is null, empty or has an empty first
        // city name; ViolationAddCarHandler uses the same test before building city tags.
        if (fragment.configs.get(position).getCitys() == null || fragment.configs.get(position).getCitys().size() == 0
                || TextUtils.isEmpty(fragment.configs.get(position).getCitys().get(0).getCityName())) {
            Intent intent = new Intent(fragment.context, ViolationAddCarActivity.class);
            Bundle bundle = new Bundle();
            // The whole config is passed as a Serializable, and isNewCar is set to false so the
            // add-car screen treats it as an existing car.
            bundle.putSerializable("carConfig", fragment.configs.get(position)); // for update
            bundle.putBoolean("isNewCar", false);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {// 只需要查询已有城市即可
            Intent intent = new Intent(fragment.context, ViolationResultActivity.class);
            // Only the car id goes to the result screen.
            intent.putExtra("carId", fragment.configs.get(position).getCarId());
            fragment.startActivity(intent);
        }

    }
}
