/*
 * Collects map search pages into the popup's poiItems and advances pageIndex. It signals the
 * handler with 0 to show the results, or with 1 when no page has produced any item.
 */
package com.landeza.car.activity.model;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.landeza.car.util.Logger;

import java.util.List;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    final SearchAddPopup activity;

    PoiSearchResultListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        List<PoiItem> items = result.getPois();
        for (PoiItem item : items) {
            Logger.logHttp(item.getPoiId());
        }
        // An empty page sends 1 only when poiItems is still empty. An empty page after earlier
        // results sends no message at all.
        if (items.size() > 0) {
            activity.poiItems.addAll(items);
            activity.pageIndex++;
            activity.handler.sendEmptyMessage(0);
        } else if (activity.poiItems.size() <= 0) {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {

    }
}
