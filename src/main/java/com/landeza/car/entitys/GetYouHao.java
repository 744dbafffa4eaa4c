/*
 * Serializable string totals with Info rows. Every Info field except created, which is a Created
 * wrapper, is a string, including prices, volume, mileage and mpg, so arithmetic needs parsing
 * first.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 获取油耗
 */

public class GetYouHao implements Serializable {

    public String yearTotal;
    public String surnameYuan;
    public String hundred;
    public String monthAvg;
    public List<Info> rows;

    /**
     * 油耗明细
     */
    public class Info implements Serializable {
        public String prices;
        public String mileage;
        public String station;
        public String volume;
        public String mpg;
        public Created created;
        public String expense;
        public String id;
        public String version;
    }
}
