// Stand-in for AMap LocalWeatherLive: a() weather text, b() temperature.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String city;
    private final String weather;
    private final String temperature;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String a() {
        return weather;
    }

    public String b() {
        return temperature;
    }

    public String getCity() {
        return city;
    }
}
