package com.landeza.car.entitys;

import java.io.Serializable;

public class MasterCoupon implements Serializable {
    public String context;//代金券文案
    public String masterId;//管家id
    public String masterLogo;//管家头像地址
    public String masterName;//管家名称
    /**
     * masterType is a String here, while Master.type is an int.
     */
    public String masterType;//管家type（0、4s管家，1、个人管家）
    public String shopId;//门店id
    public String shopName;//门店名称
    public String couponPrice;//代金券金额
    public String couponDrawId;//代金券id
}
