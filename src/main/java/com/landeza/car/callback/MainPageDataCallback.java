/*
 * Delivers MainPageData on two separate paths, a refresh and a load, each with its own method.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.MainPageData;

/**
 * 主页信息回调
 */
public interface MainPageDataCallback {
    void onPageDataRefreshed(MainPageData data);

    void onPageDataLoaded(MainPageData data);
}
