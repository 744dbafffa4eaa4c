/*
 * Serializable tree node whose children list holds nested nodes of the same CarSeries type.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class CarSeries implements Serializable {

    public String name;
    public String pinyin;
    public String id;
    public List<CarSeries> children;

}
