/*
 * When a brand is chosen, broadcasts it with the com.landeza.car.worlth action, then closes
 * CarTypeActivity. The broadcast carries the prefix joined to the brand name as content and the
 * brand itself as a serializable extra, the same two extras WorthBrandReceiver reads.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class TypeBroadcastListener implements SeriesBrandCallback {
    final CarTypeActivity activity;
    final String prefix;

    TypeBroadcastListener(CarTypeActivity activity, String prefix) {
        this.activity = activity;
        this.prefix = prefix;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries carSeries, CarBrand carBrand) {
        Intent intent = new Intent();
        intent.setAction("com.landeza.car.worlth");
        // Joined with no separator: prefix "P-" and name "N" give "P-N".
        intent.putExtra("content", prefix + carBrand.name);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carbrand", carBrand);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
