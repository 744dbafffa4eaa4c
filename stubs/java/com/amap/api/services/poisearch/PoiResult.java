// Stand-in for AMap PoiResult: one page of places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final ArrayList<PoiItem> pois;

    PoiResult(List<PoiItem> pois) {
        this.pois = new ArrayList<PoiItem>(pois);
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
