// Stand-in settings for the AMap POI search stand-in (PoiSearch): the places it searches and the
// code it answers with. Tests may replace or add to PLACES; a search keeps the places whose title,
// address or type holds the keyword, in the query city (matched against province, city or city
// code), inside the search bound, then pages them.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StubPoi {

    public static int code = 1000;

    public static List<PoiItem> PLACES = new ArrayList<PoiItem>(Arrays.asList(
            sz("P001", 22.5440, 113.9350, "中国石化加油站(科技园站)", "科技南路18号", "汽车服务;加油站;中国石化"),
            sz("P002", 22.5320, 113.9260, "中国石油加油站(南海大道站)", "南海大道2001号", "汽车服务;加油站;中国石油"),
            sz("P003", 22.5280, 113.9450, "深圳湾科技生态园", "科苑南路3099号", "商务住宅;产业园区"),
            sz("P004", 22.5400, 113.9250, "南山区人民医院", "桃园路89号", "医疗保健服务;综合医院"),
            sz("P005", 22.5225, 113.9350, "滨海大厦", "滨海大道3366号", "商务住宅;楼宇"),
            sz("P006", 22.5460, 113.9300, "科技园汽车维修中心", "高新中一道6号", "汽车维修;汽车综合维修"),
            new PoiItem("P007", new LatLonPoint(23.1330, 113.3280), "中国石化加油站(天河路站)", "天河路385号",
                    "汽车服务;加油站;中国石化", "广东省", "广州市", "020", "天河区"),
            new PoiItem("P008", new LatLonPoint(39.9080, 116.3970), "中国石油加油站(长安街站)", "东长安街1号",
                    "汽车服务;加油站;中国石油", "北京市", "北京市", "010", "东城区")));

    private StubPoi() {
    }

    private static PoiItem sz(String id, double lat, double lng, String title, String snippet, String type) {
        return new PoiItem(id, new LatLonPoint(lat, lng), title, snippet, type, "广东省", "深圳市", "0755", "南山区");
    }
}
