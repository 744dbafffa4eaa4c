// Stand-in for AMap PoiSearch.Query: keyword, type and city, plus page number (from 0) and page size.
package com.amap.api.services.poisearch;

public class e {

    final String keyword;
    final String type;
    final String city;
    int page;
    int pageSize = 20;

    public e(String keyword, String type, String city) {
        this.keyword = keyword;
        this.type = type;
        this.city = city;
    }

    /** setPageNum */
    public void a(int page) {
        this.page = page;
    }

    /** setPageSize */
    public void b(int size) {
        pageSize = size;
    }
}
