/*
 * Receives AMap POI search results for OilStationActivity and pages them into activity.poiItems. A
 * first page (pageNum 0) replaces the list and later pages append to it. pageNum advances only
 * when a page brought items. Handler message 0 is sent after each search, including a null result.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.util.Logger;
import com.landeza.car.util.RecordUtils;

import java.util.List;

class PoiSearchListener implements com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener {
    final OilStationActivity activity;

    PoiSearchListener(OilStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(com.amap.api.services.poisearch.PoiResult results, int rCode) {
        if (results == null) {
            activity.handler.sendEmptyMessage(0);
        } else {// 查询成功

            List<PoiItem> list = results.getPois();

            for (PoiItem item : list) {

                Logger.logHttp(item.getPoiId());
            }
            if (list.size() > 0) {
                // Clearing happens only once the new page is known to be non-empty, so an empty
                // first page keeps the old list on screen.
                if (activity.pageNum == 0) {
                    activity.poiItems.clear();
                }
                activity.poiItems.addAll(list);
                // RecordUtils receives the whole accumulated list, not just the new page.
                RecordUtils.refreshPoiPoints(activity.poiItems);
                activity.pageNum++;
            }

            activity.handler.sendEmptyMessage(0);
        }
    }
}
