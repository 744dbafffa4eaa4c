/*
 * Opens, through CarWorthActivity.openSuggest, the CarWorthSuggests item captured when the
 * listener was created, whichever view was clicked.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.entitys.CarWorthSuggests;

class CarWorthSuggestClickListener implements View.OnClickListener {
    final CarWorthActivity activity;
    final CarWorthSuggests suggests;

    CarWorthSuggestClickListener(CarWorthActivity carWorthActivity, CarWorthSuggests carWorthSuggests) {
        this.activity = carWorthActivity;
        this.suggests = carWorthSuggests;
    }

    public void onClick(View view) {
        activity.openSuggest(suggests);
    }
}
