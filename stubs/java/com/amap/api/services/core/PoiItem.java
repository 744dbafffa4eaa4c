// Stand-in for AMap search PoiItem: one place, with plain fields so Gson can store it and a Parcel
// can carry it.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private String poiId;
    private String title;
    private String snippet;
    private String typeDes;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String adName;
    private LatLonPoint point;

    /**
     * Takes every field at once, whereas the real constructor takes only id, point, title and
     * snippet.
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String typeDes,
            String provinceName, String cityName, String cityCode, String adName) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.typeDes = typeDes;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdName() {
        return adName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Carries only these eight strings and two doubles, in the order createFromParcel reads
        // them back; the real PoiItem parcels many more fields.
        out.writeString(poiId);
        out.writeString(title);
        out.writeString(snippet);
        out.writeString(typeDes);
        out.writeString(provinceName);
        out.writeString(cityName);
        out.writeString(cityCode);
        out.writeString(adName);
        out.writeDouble(point.getLatitude());
        out.writeDouble(point.getLongitude());
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            String poiId = in.readString();
            String title = in.readString();
            String snippet = in.readString();
            String typeDes = in.readString();
            String province = in.readString();
            String city = in.readString();
            String cityCode = in.readString();
            String adName = in.readString();
            LatLonPoint point = new LatLonPoint(in.readDouble(), in.readDouble());
            return new PoiItem(poiId, point, title, snippet, typeDes, province, city, cityCode, adName);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
