/*
 * Applies location and city changes to StoreActivity according to msg.what. Code 0 resolves the
 * located province and city to an entry of addressList and reloads both fragment lists with it.
 * Codes 2 to 4 update the labels and the stored names, and code 5 reloads both lists from the
 * globally chosen city. Both reload cases look the fragments up in activity.fragments under TAG_SA
 * and TAG_STORE, so those entries must exist before message 0 or 5 is sent.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import android.view.View;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.store.fragment.SaFragment;
import com.landeza.car.activity.store.fragment.StoreFragment;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;

class StoreMessageHandler extends Handler {
    final StoreActivity activity;

    StoreMessageHandler(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Needs a located province and a non-empty address list; otherwise the message is
                // dropped without reloading. The same sortType goes to both fragments.
                if (!TextUtils.isEmpty(BaseActivity.mProvince) && activity.addressList.size() > 0) {
                    KeyValue value = NetUtils.findCity(BaseActivity.mProvince, BaseActivity.mCity, activity.addressList);
                    ((SaFragment) activity.fragments.get("TAG_SA")).onKeyValueChosen(activity.sortType, value);
                    ((StoreFragment) activity.fragments.get("TAG_STORE")).onKeyValueChosen(activity.sortType, value);
                }
                break;
            case 2:
                // Shows the located city and resets the sort label text, without reloading either
                // list.
                activity.locationText.setText(BaseActivity.mCity);
                activity.sortLabel.setText("距离最近");
                break;
            case 3:
                // Records the located province and city as the activity's address and area names.
                activity.addressName = BaseActivity.mProvince;
                activity.areaName = BaseActivity.mCity;
                activity.locationText.setText(BaseActivity.mCity);
                break;
            case 4:
                // Clears the locating flag. Through the trim check, a street made only of spaces
                // counts as blank.
                activity.locating = false;
                // The city is shown only when the street is blank.
                activity.locationText.setVisibility(View.VISIBLE);
                activity.locationText.setText("当前位置：" + BaseActivity.mStreet);
                if (TextUtils.isEmpty(BaseActivity.mStreet) || BaseActivity.mStreet.trim().isEmpty()) {
                    activity.locationText.setText(BaseActivity.mCity);
                }
                break;
            // Reloads both lists for the city held in Constant.selectedKeyValue.
            case 5:
                ((SaFragment) activity.fragments.get("TAG_SA")).onKeyValueChosen(activity.sortType, Constant.selectedKeyValue);
                ((StoreFragment) activity.fragments.get("TAG_STORE")).onKeyValueChosen(activity.sortType, Constant.selectedKeyValue);
                break;
            // Other codes, including 1, are ignored.
            default:
                break;
        }
    }
}
