package com.landeza.car.entitys;

import java.io.Serializable;

public class LastSubscribe implements Serializable {
    public String reservationId;//预约id
    /**
     * Codes start at 1, so 0 means type was never set.
     */
    public int type;//预约类型1.维护2.取车3.还车4.服务supup洗车 5.服务supup护理
    public String planDate;//预约开始时间
    public String logo;//门店logo
    public String shopName;//门店名称
    public String planEndDate;//预约结束时间
    public int status;
}
