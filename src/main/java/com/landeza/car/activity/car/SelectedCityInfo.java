/*
 * Plain holder for one picked city in ViolationAddCityActivity: area and city ids plus their
 * names.
 */
package com.landeza.car.activity.car;

class SelectedCityInfo {

    final ViolationAddCityActivity activity;

    /**
     * Leaves the ids at 0 and the names null until the setters run.
     */
    public SelectedCityInfo(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    public SelectedCityInfo(ViolationAddCityActivity activity, int areaId, int cityId, String areaName, String cityName) {
        this.activity = activity;
        this.areaId = areaId;
        this.cityId = cityId;
        this.areaName = areaName;
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * areaName has a setter but no getter, so it can be read only by direct field access from
     * within the package.
     */
    String areaName, cityName;
    int areaId, cityId;
}
