// Stand-in for AMap PoiResult: one page of places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final ArrayList<PoiItem> pois;

    a_2(List<PoiItem> pois) {
        this.pois = new ArrayList<PoiItem>(pois);
    }

    /** getPois */
    public ArrayList<PoiItem> a() {
        return pois;
    }
}
