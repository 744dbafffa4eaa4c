// Stand-in for AMap LocalWeatherForecastResult under its obfuscated name (never produced).
package com.amap.api.services.weather;

public class a_2 {
}
