// Stand-in for AMap PoiSearch: searchPOIAsyn answers on the main looper with the places of
// StubPoi.PLACES that match the query and bound (see StubPoi), one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class b_2 {

    private final e query;
    private d_2 listener;
    private f bound;

    public b_2(Context context, e query) {
        this.query = query;
    }

    /** setOnPoiSearchListener */
    public void a(d_2 listener) {
        this.listener = listener;
    }

    /** setBound */
    public void a(f bound) {
        this.bound = bound;
    }

    /** searchPOIAsyn */
    public void b() {
        final List<PoiItem> page = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new a_2(page), StubPoi.code);
                }
            }
        });
    }

    private List<PoiItem> search() {
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem item : StubPoi.PLACES) {
            if (has(query.keyword, item.c(), item.d(), item.getTypeDes())
                    && has(query.type, item.getTypeDes())
                    && inCity(item)
                    && (bound == null || bound.center.distanceTo(item.e()) <= bound.radius)) {
                found.add(item);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(bound.center.distanceTo(x.e()), bound.center.distanceTo(y.e()));
                }
            });
        }
        int from = Math.min(found.size(), query.page * query.pageSize);
        return found.subList(from, Math.min(found.size(), from + query.pageSize));
    }

    private static boolean has(String word, String... texts) {
        if (TextUtils.isEmpty(word)) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private boolean inCity(PoiItem item) {
        if (TextUtils.isEmpty(query.city)) {
            return true;
        }
        String city = query.city.replaceAll("[省市]$", "");
        return city.equals(item.getCityCode()) || item.getProvinceName().startsWith(city)
                || item.a().startsWith(city);
    }
}
