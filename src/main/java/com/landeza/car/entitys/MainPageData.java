/*
 * Data for the home page: string flags about the user's car state, message texts and counts, the
 * upcoming parts list and car ids. A nested CarD describes the current car and links a Model and a
 * CarBrand. Most flags are strings, while ispass is an int, so each check must match its field's
 * type.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */
public class MainPageData implements Serializable {
    /**
     * Compare flags like this one as text such as "1" or "0", not as booleans.
     */
    public String isHasCar;   //是否有车
    public CarD car;          // 车子信息
    public String isHasMileage;
    public String isHasModel;
    public String isHasPurchase;   //车型的买车时间
    public String messageCount;
    public String nextCarPartsMessage;
    public String nextMileageMessage;    //下次维护文案:(上次维护里程，上次维护月份)
    public String nextDateMessage;  //下次维护文案
    public List<NextPart> nextParts;
    public List<String> carIds; // 车辆id集合 没有车辆是2*2表情的数据
    /**
     * A string flag, while ispass just below is an int, although both use 1 and 0.
     */
    public String isZhunCheZhu;//1是准车主，0不是准车主
    public int ispass;//1已认证（合作商户登记的车辆），0未认证
    /**
     * CarD, Model and NextPart are non-static inner classes, so each instance holds a hidden
     * reference to its enclosing MainPageData, and serializing one of them also writes that outer
     * object.
     */
    public class CarD implements Serializable {
        public String id;                    //车辆id
        public String brandLogo;            //品牌logo
        public String brandPingYing;        //品牌拼音首字母
        /**
         * Averages and mileages in CarD are strings, so parse them before any arithmetic.
         */
        public String feeAvg;               //本车平均每公里费用
        public String maintenanceAvg;       //本车平均每月维护次数
        public String maintenanceMileage;   //本车8月维护行驶里程数
        /**
         * Not the same value as id above, so don't swap the two near-identical names.
         */
        public String carID;                //车辆型号Id
        public String score;                //积分
        public String currentMileage;       //当前里程
        public String engineNo;             //发动机号
        public String plateNo;              //车牌号
        public CarBrand category;           //品牌
        public String mpgAvg;               //平均油耗
        public String version;              //车辆信息版本识别号
        /**
         * String flag, so a test for a usable car compares against "0".
         */
        public String isValid;              //0为可用 1为已删除
        public Model model;                 //车系
        public Created purchase;            //购买时间
        public String mileage;              //当前里程数
        public String mobile;               //所属用户
        /**
         * String flag, so the default car is the one whose value equals "1".
         */
        public String isDefaultCar;         //是否为用户默认显示车辆0:非默认 1:默认
        public Created created;             //创建时间
        public String mileageAvg;           //平均日行驶公里
        public String mileageAvg1;           //容器日均里程
        public String mileageAvg2;           //容积日均行驶公里
    }

    public class Model implements Serializable {
        public String id;                   //车型id
        public String name;                 //车型名称
        public CarBrand brand;              //品牌
    }

    public class NextPart implements Serializable {
        public String remark;
        /**
         * Unlike the string flags in this file, this one is an int.
         */
        public int isOverInsurance; // 1为过保状态 0没有过保
        public String partId;
        public String partName;     //零件名称
    }
}
