/*
 * Same recursive node shape as CarSeries, but not Serializable.
 */
package com.landeza.car.entitys;

import java.util.List;

public class CarSeriesChild {

    public String name;
    public String pinyin;
    public String id;
    public List<CarSeriesChild> children;
}
