// Stand-in for AMap LocalWeatherForecastResult (never produced: only live weather is served).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
