// Stand-in for AMap WeatherSearch.OnWeatherSearchListener under its obfuscated name.
package com.amap.api.services.weather;

public interface e {

    void onWeatherLiveSearched(b_2 result, int code);

    void onWeatherForecastSearched(a_2 result, int code);
}
