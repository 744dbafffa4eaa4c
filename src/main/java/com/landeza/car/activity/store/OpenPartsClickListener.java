/*
 * Records a log point and opens the parts selection screen with the activity's indexInfo; when
 * indexInfo is null the tap only logs.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.SelelctSubscribePartsFromMainActivity;
import com.landeza.car.util.NetUtils;

final class OpenPartsClickListener implements View.OnClickListener {
    final StoreReserveActivity activity;

    OpenPartsClickListener(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("500-1");
        Intent intent = new Intent(this.activity, SelelctSubscribePartsFromMainActivity.class);
        // The intent is built either way but started only with indexInfo attached.
        if (this.activity.indexInfo != null) {
            intent.putExtra("indexInfo", this.activity.indexInfo);
            this.activity.startActivity(intent);
        }
    }
}
