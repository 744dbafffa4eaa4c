// Stand-in for AMap PoiSearch.OnPoiSearchListener.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public interface d_2 {

    void a(a_2 result, int code);

    void a(PoiItem item, int code);
}
