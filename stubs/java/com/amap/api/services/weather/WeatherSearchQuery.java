// Stand-in for AMap WeatherSearchQuery: the city to look up.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    final String city;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
    }
}
