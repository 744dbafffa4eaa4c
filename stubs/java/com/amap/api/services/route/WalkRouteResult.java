// Stand-in for AMap WalkRouteResult (never produced: the app asks for drive routes only).
package com.amap.api.services.route;

public class WalkRouteResult {
}
