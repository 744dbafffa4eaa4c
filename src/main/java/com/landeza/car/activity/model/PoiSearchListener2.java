/*
 * Receives nearby POI search results for SosAddChooseActivity. Each POI id is logged, a non-empty
 * page is appended to poiItems and advances pageIndex, and message 0 is sent either way so the
 * activity can refresh. Single-item search results are ignored.
 */
package com.landeza.car.activity.model;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.util.Logger;

import java.util.List;

class PoiSearchListener2 implements com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener {
	final SosAddChooseActivity activity;
	
	PoiSearchListener2(SosAddChooseActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int code) {
	}

	@Override
	public void onPoiSearched(com.amap.api.services.poisearch.PoiResult result, int code) {
		final List<PoiItem> items = result.getPois();
		for (final PoiItem p : items) {
			Logger.logHttp(p.getPoiId());
		}
		
		if (items.size() > 0) {
			activity.poiItems.addAll(items);
			activity.pageIndex++;
		}
		
		activity.handler.sendEmptyMessage(0);
	}
}
