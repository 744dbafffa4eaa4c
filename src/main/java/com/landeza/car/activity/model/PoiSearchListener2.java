package com.landeza.car.activity.model;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.util.Logger;

import java.util.List;

class PoiSearchListener2 implements com.amap.api.services.poisearch.d_2 {
	final SosAddChooseActivity activity;
	
	PoiSearchListener2(SosAddChooseActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(PoiItem arg0, int arg1) {
	}

	@Override
	public void a(com.amap.api.services.poisearch.a_2 arg0, int arg1) {
		final List<PoiItem> items = arg0.a();
		for (final PoiItem p : items) {
			Logger.logHttp(p.b());
		}
		
		// pageIndex advances only when a page returned items, so an empty page leaves it
		// unchanged.
		if (items.size() > 0) {
			activity.poiItems.addAll(items);
			activity.pageIndex++;
		}
		
		// Message 0 is sent whether or not any items arrived.
		activity.handler.sendEmptyMessage(0);
	}
}
