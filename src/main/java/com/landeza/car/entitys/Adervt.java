/*
 * Serializable record with image, target, city and a display window. intervalTime is a float,
 * while showTime and showType are ints.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 广告字段
 */
public class Adervt implements Serializable {

    public String createTime;
    public String app;
    public String endTime;
    public String img;
    public float intervalTime;
    public String target;
    public String city;
    public String updateTime;
    public String version;
    public String remark;
    public String id;
    public int showType;
    public String sery;
    public String startTime;
    public int showTime;
}
