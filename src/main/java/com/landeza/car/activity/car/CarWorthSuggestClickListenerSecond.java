/*
 * Same behaviour as CarWorthSuggestClickListener: a click passes the captured CarWorthSuggests to
 * CarWorthActivity.openSuggest.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.entitys.CarWorthSuggests;

class CarWorthSuggestClickListenerSecond implements android.view.View.OnClickListener {
    final CarWorthActivity activity;
    final CarWorthSuggests suggests;

    CarWorthSuggestClickListenerSecond(CarWorthActivity activity, CarWorthSuggests suggests) {
        this.activity = activity;
        this.suggests = suggests;
    }

    public void onClick(View view) {
        activity.openSuggest(suggests);
    }
}
