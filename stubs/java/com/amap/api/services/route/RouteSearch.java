// Stand-in for AMap RouteSearch: a drive search answers on the main looper with one path of one
// step, whose duration is the straight-line distance times 1.4 (roads) at 30 km/h.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        double metres = query.fromAndTo.from.distanceTo(query.fromAndTo.to) * 1.4;
        final DriveRouteResult result = new DriveRouteResult(new DrivePath(new DriveStep((float) (metres / (30 / 3.6)))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Code 1000 for every query; no failure path exists here.
                    listener.onDriveRouteSearched(result, 1000);
                }
            }
        });
    }

    public static class FromAndTo {

        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {

        final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid areas and avoid road are dropped; only the two ends shape the
         * answer.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }
}
