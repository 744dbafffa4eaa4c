/*
 * Receives the live-weather result started by CityChangeReceiver and stores it in Constant before
 * notifying the fragment.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.landeza.car.action.Constant;

class WeatherSearchListener implements WeatherSearch.OnWeatherSearchListener {
    final CityChangeReceiver receiver;

    WeatherSearchListener(CityChangeReceiver receiver) {
        this.receiver = receiver;
    }

    public void onWeatherForecastSearched(LocalWeatherForecastResult forecastResult, int code) {
    }

    public void onWeatherLiveSearched(LocalWeatherLiveResult liveResult, int code) {
        // Only code 1000 stores values. The weather text goes into Constant.selectedProvince and
        // the temperature into Constant.selectedCityName.
        if (code == 1000) {
          LocalWeatherLive weatherLive = liveResult.getLiveResult();
          Constant.selectedProvince = weatherLive.getWeather();
          Constant.selectedCityName = weatherLive.getTemperature();
        }
        // Message 10 is sent whatever the code, so the fragment is notified even when the lookup
        // fails.
        this.receiver.fragment.uiHandler.sendEmptyMessage(10);
    }

}
