// Stand-in for AMap BusRouteResult (never produced: the app asks for drive routes only).
package com.amap.api.services.route;

public class BusRouteResult {
}
