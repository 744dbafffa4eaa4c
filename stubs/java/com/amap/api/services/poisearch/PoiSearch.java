// Stand-in for AMap PoiSearch, with its Query, SearchBound and OnPoiSearchListener: searchPOIAsyn
// answers on the main looper with the places of StubPoi.PLACES that match the query and bound (see
// StubPoi), one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // Matches PLACES right away on the calling thread, and only the answer waits for the main
        // looper; the real search runs over the network.
        final List<PoiItem> page = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), StubPoi.code);
                }
            }
        });
    }

    private List<PoiItem> search() {
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (PoiItem item : StubPoi.PLACES) {
            // Plain substring tests, so a type code or a |-joined type list is taken as one
            // literal text.
            if (has(query.keyword, item.getTitle(), item.getSnippet(), item.getTypeDes())
                    && has(query.type, item.getTypeDes())
                    && inCity(item)
                    && (bound == null || bound.center.distanceTo(item.getLatLonPoint()) <= bound.radius)) {
                found.add(item);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(bound.center.distanceTo(x.getLatLonPoint()), bound.center.distanceTo(y.getLatLonPoint()));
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
                || item.getCityName().startsWith(city);
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** Keyword, type and city, plus page number (from 0) and page size. */
    public static class Query {

        final String keyword;
        final String type;
        final String city;
        int page;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int page) {
            this.page = page;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }
    }

    /** A circle around a point, optionally sorted by distance. */
    public static class SearchBound {

        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
