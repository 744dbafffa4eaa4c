package com.landeza.car.entitys;

import java.io.Serializable;

public class MainOilListData implements Serializable {
    public String id;//加油信息id
    public String carId;//车辆id
    public String oilId;//油id
    public float volume;//加油量
    public float expense;//费用
    public float prices;//单价
    public float mpg;//百公里油耗
    public int mileage;//里程数
    public int isFull;//是否加满
    public int isEmpty;//单次油耗是否可用
    public String refuelTime;//加油时间
    /**
     * Floats here, while LastOilStation stores coordinates as strings; convert when copying
     * between them.
     */
    public float lat;//加油地点纬度
    public float lng;//加油地点经度
    public String remark;//加油说明
    public String station;//加油站地点
    public String created;//创建时间
}
