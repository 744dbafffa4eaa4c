// Stand-in for AMap LocalWeatherLiveResult under its obfuscated name: a() the live weather.
package com.amap.api.services.weather;

public class b_2 {

    private final LocalWeatherLive live;

    b_2(LocalWeatherLive live) {
        this.live = live;
    }

    public LocalWeatherLive a() {
        return live;
    }
}
