// Stand-in for AMap WeatherSearchQuery under its obfuscated name: the city to look up.
package com.amap.api.services.weather;

public class f {

    final String city;

    public f(String city, int type) {
        this.city = city;
    }
}
