package com.landeza.car.listener;

import com.landeza.car.entitys.MainPageData;

/**
 * 首页卡片适配器的回调
 */
public interface AdapterCallback {
	/** A complete car's card was tapped. */
	void edit(MainPageData data);

	/** A card of a car whose details are still missing was tapped. */
	void delete(MainPageData data);
}
