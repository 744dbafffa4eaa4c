/*
 * On a city-change broadcast, shows the selected city name and starts an asynchronous live-weather
 * lookup for it through the AMap weather search. The result is delivered to WeatherSearchListener.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.landeza.car.action.Constant;

class CityChangeReceiver extends BroadcastReceiver {//城市变化回调
    final CarFargment fragment;
    CityChangeReceiver(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // With no selected city the broadcast is ignored and the label keeps its old text.
        if (Constant.selectedKeyValue != null) {//存在
          this.fragment.cityText.setText(Constant.selectedKeyValue.name);//设置文本
          WeatherSearchQuery weatherQuery = new WeatherSearchQuery(Constant.selectedKeyValue.name,WeatherSearchQuery.WEATHER_TYPE_LIVE);//按城市查询实时天气
          // The search is built from the fragment's activity, so the fragment must be attached
          // when the broadcast arrives.
          WeatherSearch weatherSearch = new WeatherSearch(this.fragment.getActivity());
          weatherSearch.setQuery(weatherQuery);
          weatherSearch.searchWeatherAsyn();
          weatherSearch.setOnWeatherSearchListener(new WeatherSearchListener(this));
        }
    }
}
