// Stand-in for AMap RouteSearch.OnRouteSearchListener.
package com.amap.api.services.route;

public interface b_2 {

    void a(BusRouteResult result, int code);

    void a(DriveRouteResult result, int code);

    void a(WalkRouteResult result, int code);
}
