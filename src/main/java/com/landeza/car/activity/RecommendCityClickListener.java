/*
 * Click handler for the recommended-city entries CityListHandler builds from recentCityData. It
 * reads the KeyValue tagged on the tapped text view and passes it to the activity's selectCity.
 */
package com.landeza.car.activity;

import android.view.View;

import com.landeza.car.util.Logger;
import com.landeza.car.entitys.KeyValue;

/**
 * *选择推荐城市分组控件单击事件
 */
class RecommendCityClickListener implements View.OnClickListener {
    final CityListHandler handler;

    RecommendCityClickListener(CityListHandler handler) {
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        KeyValue city = (KeyValue) v.getTag();
        Logger.logHttp("");
        handler.activity.selectCity(city);
    }
}
