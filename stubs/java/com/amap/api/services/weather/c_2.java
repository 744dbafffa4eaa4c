// Stand-in for AMap WeatherSearch under its obfuscated name: a() answers on the main looper with
// the live weather of the query city from StubWeather (code 1000), or 1901 for an unknown city.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {

    private f query;
    private e listener;

    public c_2(Context context) {
    }

    /** setOnWeatherSearchListener */
    public void a(e listener) {
        this.listener = listener;
    }

    /** setQuery */
    public void a(f query) {
        this.query = query;
    }

    /** searchWeatherAsyn */
    public void a() {
        final LocalWeatherLive live = StubWeather.live(query.city);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWeatherLiveSearched(new b_2(live), live != null ? 1000 : 1901);
                }
            }
        });
    }
}
