// Stand-in for AMap LocalWeatherLive: weather text and temperature of a city.
package com.amap.api.services.weather;

/**
 * Holds only city, weather, temperature; no wind or humidity.
 */
public class LocalWeatherLive {

    private final String city;
    private final String weather;
    private final String temperature;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getCity() {
        return city;
    }
}
