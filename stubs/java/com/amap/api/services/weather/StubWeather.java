// Stand-in settings for the AMap weather stand-ins (WeatherSearch): live weather per city.
// A query answers 1000 with its city's entry (the name may end in 市 or not); a city missing
// here answers 1901 (invalid parameter) with no data. Tests may put their own cities.
package com.amap.api.services.weather;

import java.util.HashMap;
import java.util.Map;

public final class StubWeather {

    /** city (without 市) -> {weather, temperature in °C} */
    public static final Map<String, String[]> CITIES = new HashMap<String, String[]>();

    static {
        CITIES.put("深圳", new String[]{"多云", "28"});
        CITIES.put("广州", new String[]{"阵雨", "27"});
        CITIES.put("北京", new String[]{"晴", "18"});
        CITIES.put("上海", new String[]{"阴", "21"});
        CITIES.put("杭州", new String[]{"小雨", "20"});
        CITIES.put("成都", new String[]{"阴", "19"});
        CITIES.put("武汉", new String[]{"晴", "23"});
        CITIES.put("西安", new String[]{"晴", "16"});
    }

    private StubWeather() {
    }

    /** the live weather of a city, or null when the city is unknown */
    static LocalWeatherLive live(String city) {
        String[] entry = city == null ? null : CITIES.get(city.replaceAll("市$", ""));
        return entry == null ? null : new LocalWeatherLive(city, entry[0], entry[1]);
    }
}
